/*
 * Performs one upload when run: passes if__3, the bytes of the JSON text int__3 and two headers to
 * do_.short__2().do__7, then reports through the shared main-looper Handler. A failed x2.do__4
 * check posts transient_ with code 0 without sending, any Throwable posts code 1, and a completed
 * call posts b.
 */
package com.bytedance.applog;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.HashMap;
import java.util.Map;

import unnamed.UploadListener;

public class f implements Runnable
{
    public String for__3;
    public String int__3;
    public Context try__3;
    /**
     * Bound to the main looper and shared by every instance, so callbacks run on the UI thread
     * whichever thread calls run.
     */
    public static final Handler do__4;
    public final UploadListener new__3;
    public String if__3;
    
    static {
        do__4 = new Handler(Looper.getMainLooper());
    }
    
    public f(final String if__3, final String for__3, final String int__3, final UploadListener new__3, final Context try__3) {
        this.if__3 = if__3;
        this.for__3 = for__3;
        this.int__3 = int__3;
        this.new__3 = new__3;
        this.try__3 = try__3;
    }
    
    // Posts the JSON body with the API key header; the outcome is reported on the main thread.
    @Override
    public void run() {
        try {
            if (!x2.do__4(this.try__3)) {
                f.do__4.post(new transient_(this, 0));
                return;
            }
            final Map<String, String> headers = new HashMap<>();
            headers.put("Content-Type", "application/json");
            headers.put("X-APIKEY", this.for__3);
            do_.short__2().do__7(this.if__3, this.int__3.getBytes(), headers);
            f.do__4.post(new b(this));
        }
        catch (Throwable t) {
            t.printStackTrace();
            f.do__4.post(new transient_(this, 1));
        }
    }
}
