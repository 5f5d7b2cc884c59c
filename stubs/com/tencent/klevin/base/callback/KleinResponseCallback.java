// Stand-in for the Tencent Klevin ad SDK (not served): the callback of its load and show calls.
package com.tencent.klevin.base.callback;

public interface KleinResponseCallback {

    void onSuccess(int code);

    void onFail(int code);

    void onEvent(int code);
}
