/*
 * Callback a bridged method gets to send a final result or progress.
 */
package org.cocos2dx.javascript.bridge;

public interface CocosCompletionHandler {

    void complete();

    void complete(String paramString);

    void setProgressData(String paramString);
}
