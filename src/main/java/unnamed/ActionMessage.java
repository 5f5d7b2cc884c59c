/*
 * BaseMessage subclass with three type codes, 1 to 3; each constructor passes its arguments
 * unchanged to the matching BaseMessage constructor.
 */
package unnamed;

import com.obraren.sceneadsdk.base.common.BaseMessage;

public class ActionMessage extends BaseMessage {
    public static final int TYPE_1 = 1;
    public static final int TYPE_2 = 2;
    public static final int TYPE_3 = 3;

    public ActionMessage(){
        super();
    }

    public ActionMessage(int type){
        super(type);
    }

    public ActionMessage(int type, Object obj){
        super(type, obj);
    }

}
