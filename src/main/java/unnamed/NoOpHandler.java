/*
 * Route handler whose handleLocally always returns false, handling nothing locally.
 */
package unnamed;

import android.content.Context;

public class NoOpHandler extends AbstractRouteHandler {

    @Override
    public boolean handleLocally(Context context, String route) {
        return false;
    }

}
