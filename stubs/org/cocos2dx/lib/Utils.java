// Stand-in for the Cocos2d-x engine (not served): there is no engine window, so nothing to hide.
package org.cocos2dx.lib;

public class Utils {

    public static void hideVirtualButton() {
    }
}
