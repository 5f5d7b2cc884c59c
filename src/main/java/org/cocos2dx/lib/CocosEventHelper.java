/*
 * Defines a callback interface for back-key handling.
 */
package org.cocos2dx.lib;

public class CocosEventHelper {

    public interface KeyEvent {
        void onBack();
    }
}
