/*
 * BaseEvent typed for an Integer payload; only a code can be passed, with constants 1 and 2
 * defined.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

/**
 * 一个整型的事件
 */
public class IntEvent extends BaseEvent <Integer>{

    public static final int CODE_ONE = 1;
    public static final int CODE_TWO = 2;

    public IntEvent(int code) {
        super(code);
    }
}
