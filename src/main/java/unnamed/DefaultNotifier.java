/*
 * Implements Notifier with platform UI. showToast displays the message as a short toast, and
 * createDialog builds and shows an AlertDialog from DialogParams. Button presses and cancellation
 * are forwarded to the params' listener when one is set. Each button press is also passed to
 * SensorsDataAutoTrackHelper.trackDialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.widget.Toast;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public class DefaultNotifier implements Notifier {
    @Override
    public void showToast(int code, Context context, TokenSource task, String message, Drawable icon, int duration) {
        // Only the context and message are used: the code, task, icon and duration arguments have
        // no effect, and the length is always short.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public Dialog createDialog(DialogParams params) {
        return buildDialog(params);
    }

    private static Dialog buildDialog(final DialogParams params) {
        if (params == null) {
            return null;
        }
        // show() is called inside the builder chain, so the dialog is already on screen when it is
        // returned. A null params yields null and no dialog.
        AlertDialog dialog = new AlertDialog.Builder(params.context).setTitle(params.title).setMessage(params.message).setPositiveButton(params.positiveText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (params.listener != null) {
                    params.listener.onPositive(dialog);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        }).setNegativeButton(params.negativeText, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                if (params.listener != null) {
                    params.listener.onNegative(dialog);
                }
                SensorsDataAutoTrackHelper.trackDialog(dialog, id);
            }
        }).show();
        // The outside-touch rule, the cancel listener and the icon are applied after show, so they
        // act on the dialog that is already visible.
        dialog.setCanceledOnTouchOutside(params.cancelable);
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                if (params.listener != null) {
                    params.listener.onCancel(dialog);
                }
            }
        });
        if (params.icon != null) {
            dialog.setIcon(params.icon);
        }
        return dialog;
    }
}
