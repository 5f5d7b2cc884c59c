/*
 * BaseMessage with an Object payload and type codes 0 to 2; the single-argument constructor passes
 * only the code.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class ObjectMessage extends BaseMessage<Object> {
    public static final int TYPE_0 = 0;
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;

    public ObjectMessage(int code) {
        super(code);
    }

    public ObjectMessage(int type, Object obj) {
        super(type, obj);
    }

}
