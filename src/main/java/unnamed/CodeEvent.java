/*
 * Defines three code constants, 1 to 3, and passes the chosen code to BaseEvent with no payload.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 一个没有数据传递的事件
 */
public class CodeEvent extends BaseEvent {

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;
    public static final int CODE_THREE = 3;

    public CodeEvent(int code) {
        super(code);
    }
}
