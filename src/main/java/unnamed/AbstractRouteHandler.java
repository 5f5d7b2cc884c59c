/*
 * Base link of a chain of responsibility. handle first tries this handler's own handleLocally.
 * Only when that returns false does it pass the same context and JSON string to the next handler,
 * and the chain ends with false.
 */
package unnamed;

import android.content.Context;

public abstract class AbstractRouteHandler implements RouteHandler {

    protected RouteHandler next;

    @Override
    public boolean handle(Context context, String routeStrJson) {
        //先看看有没有自己的实现
        boolean handleResult = handleLocally(context, routeStrJson);
        if (handleResult) {
            return true;
        }
        //自己不能处理，交给下一个Handler
        if (next != null) {
            return next.handle(context, routeStrJson);
        }
        return false;
    }

    public abstract boolean handleLocally(Context context, String routeStrJson);


    @Override
    public void setNext(RouteHandler next) {
        this.next = next;
    }

    @Override
    public RouteHandler getNext() {
        return next;
    }
}
