package com.ss.android.socialbase.downloader.ipc;

import com.ss.android.socialbase.downloader.constants.ListenerType;

/**
 * Turns a listener type's ordinal, as it comes over a binder, back into the type.
 */
public class TaskIndex {

    public static ListenerType of(int ordinal) {
        // An ordinal out of range throws ArrayIndexOutOfBoundsException; both processes must share
        // the same enum order.
        return ListenerType.values()[ordinal];
    }
}
