package unnamed;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether a banner that could not show as a dialog may go to the notification bar instead: only
 * when the user allows the app's notifications.
 */
public final class NotificationFallback {
    private NotificationFallback() {
    }

    /**
     * Reads the app-level switch on every call, so a change in system settings shows at once.
     */
    public static boolean isEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
