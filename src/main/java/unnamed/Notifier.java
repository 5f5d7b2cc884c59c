/*
 * UI contract for the download component: show a toast, and create a dialog from DialogParams.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;

public interface Notifier {
    void showToast(int code, Context context, TokenSource t, String params, Drawable mask, int offset);
    Dialog createDialog(DialogParams params);
}
