package unnamed;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;

/**
 * What a Notifier's dialog shows: texts, icon, whether touching outside cancels it, and the
 * listener for its buttons.
 */
public class DialogParams {

    public Context context;
    public String title;
    public String message;
    public String positiveText;
    public String negativeText;
    /**
     * true lets touching outside the dialog cancel it.
     */
    public boolean cancelable;
    public Drawable icon;
    public Listener listener;

    /**
     * A single listener receives all three outcomes: positive, negative and cancel.
     */
    public interface Listener {
        void onPositive(DialogInterface dialog);
        void onNegative(DialogInterface dialog);
        void onCancel(DialogInterface dialog);
    }
}
