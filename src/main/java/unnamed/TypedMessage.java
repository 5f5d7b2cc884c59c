/*
 * BaseMessage subtype with twelve type codes numbered 1 to 12. The three constructors forward
 * nothing, a type, or a type and a payload to BaseMessage.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class TypedMessage extends BaseMessage {

    /**
     * Each constant equals its suffix number, so TYPE_n compares directly with an int type code n.
     */
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;
    public static final int TYPE_4 = 4;
    public static final int TYPE_5 = 5;
    public static final int TYPE_6 = 6;
    public static final int TYPE_7 = 7;
    public static final int TYPE_8 = 8;
    public static final int TYPE_9 = 9;
    public static final int TYPE_10 = 10;
    public static final int TYPE_11 = 11;
    public static final int TYPE_12 = 12;


    public TypedMessage() {
        super();
    }

    public TypedMessage(int type) {
        super(type);
    }


    public TypedMessage(int type, Object obj) {
        super(type, obj);
    }
}
