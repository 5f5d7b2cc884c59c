// Stand-in for an internal class of the ByteDance AppLog SDK (not served): tells the upload's listener it succeeded.
package com.bytedance.applog;

public class b implements Runnable {

    private final f task;

    public b(f task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.new__3 != null) {
            task.new__3.onSuccess();
        }
    }
}
