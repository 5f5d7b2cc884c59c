/*
 * Event type whose payload is an AppStateItem; each constructor passes its type and data unchanged
 * to BaseEvent.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class AppStateList extends BaseEvent<AppStateItem> {

    public static final int DEFAULT_TYPE = 0;

    public AppStateList() {
        super();
    }

    public AppStateList(int type) {
        super(type);
    }

    public AppStateList(int type, AppStateItem data) {
        super(type, data);
    }

}
