/*
 * BaseEvent carrying a String payload with the code, defining CODE_ONE as 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 一个字符串的事件
 */
public class StringEvent extends BaseEvent <String>{

    public static final int CODE_ONE = 1;

    public StringEvent(int code, String data) {
        super(code, data);
    }

}
