// Stand-in for the net.keep network plugin (not in the tree): checking for an update of the plugin does nothing.
package net.keep;

import android.content.Context;

public class NetHolder {

    public static void check(Context context) {
    }
}
