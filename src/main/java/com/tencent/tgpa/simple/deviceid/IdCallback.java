/*
 * Callback through which an asynchronously fetched device id is delivered.
 */
package com.tencent.tgpa.simple.deviceid;

public interface IdCallback {
    void onResult(String id);
}
