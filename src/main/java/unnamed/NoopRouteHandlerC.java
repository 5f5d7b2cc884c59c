/*
 * Claims no route; handle simply forwards to the next handler.
 */
package unnamed;

import android.content.Context;

public class NoopRouteHandlerC extends AbstractRouteHandler {
    @Override
    public boolean handleLocally(Context context, String routeStrJson) {
        return false;
    }
}
