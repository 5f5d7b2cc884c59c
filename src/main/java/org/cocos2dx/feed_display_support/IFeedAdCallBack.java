/*
 * Receives each ad status update from both display helpers as a JSON string.
 */
package org.cocos2dx.feed_display_support;

public interface IFeedAdCallBack {
    void call(String result);
}
