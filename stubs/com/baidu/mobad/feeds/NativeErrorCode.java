// Stand-in for the Baidu Mobads SDK (not served): the native ad error codes; the stand-in reports failures through onLoadFail only.
package com.baidu.mobad.feeds;

/**
 * Has no constants here, unlike the SDK's enum, so onNativeFail could only get null.
 */
public enum NativeErrorCode {
}
