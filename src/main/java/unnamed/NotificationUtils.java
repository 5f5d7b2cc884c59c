package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the app may post notifications, and the system page where the user switches them on.
 */
public class NotificationUtils {

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings (Android 8 and up), otherwise its details page.
     */
    public static void openNotificationSetting(Activity activity) {
        Intent intent;
        // The per-app notification settings action exists from Android 8 (API 26); older systems
        // only offer the app details page.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            // The details page takes the package as a package: URI instead of an extra.
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        // The settings page opens on top of the given activity.
        activity.startActivity(intent);
    }
}
