// Stand-in for an internal class of the ByteDance AppLog SDK (not served): tells the upload's listener it failed, with the code.
package com.bytedance.applog;

public class transient_ implements Runnable {

    private final f task;
    private final int code;

    public transient_(f task, int code) {
        this.task = task;
        this.code = code;
    }

    @Override
    public void run() {
        if (task.new__3 != null) {
            task.new__3.onFail(code);
        }
    }
}
