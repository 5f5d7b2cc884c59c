/*
 * BaseMessage carrying an Integer payload, always tagged with type code 1.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class IntegerMessage extends BaseMessage<Integer> {

    public static final int CODE = 1;

    public IntegerMessage(Integer o) {
        super(CODE, o);
    }
}
