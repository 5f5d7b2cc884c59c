/*
 * BaseEvent typed to carry a ConfigBean; it can be built with no code, a code only, or a code and
 * its bean.
 */
package unnamed;

import com.obraren.sceneadsdk.adcore.config.data.ConfigBean;
import com.obraren.sceneadsdk.base.common.BaseEvent;

public class ConfigEvent extends BaseEvent<ConfigBean> {

    public static final int CODE = 1;

    public ConfigEvent() {

    }

    public ConfigEvent(int code) {
        super(code);
    }

    public ConfigEvent(int code, ConfigBean data) {
        super(code, data);
    }
}
