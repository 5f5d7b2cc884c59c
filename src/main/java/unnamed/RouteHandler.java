/*
 * One link in a route chain: handles a route JSON string and holds its next link.
 */
package unnamed;

import android.content.Context;

public interface RouteHandler {

    /**
     * 具体职责由实现类处理路由类型，如果可以处理返回true，则不再往后传递
     */
    boolean handle(Context context, String routeStrJson);

    void setNext(RouteHandler next);

    RouteHandler getNext();
}
