/*
 * Route handler that ignores every route: handleLocally always returns false.
 */
package unnamed;

import android.content.Context;

public class NoOpHandler2 extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        return false;
    }

}
