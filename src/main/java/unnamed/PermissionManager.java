/*
 * PermissionChecker built on the platform runtime-permission API. On API 23 and above,
 * requestPermissions stores the callback and asks the activity with request code 1; below that it
 * grants at once. The activity must then pass its result to onRequestPermissionsResult, which
 * answers the stored callback.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.os.Build;

import androidx.core.content.ContextCompat;

public class PermissionManager implements PermissionChecker {
    private PermissionCallback pendingCallback;

    @Override
    public void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback) {
        if (Build.VERSION.SDK_INT >= 23) {
            this.pendingCallback = callback;
            activity.requestPermissions(permissions, 1);
        } else if (callback != null) {
            callback.onGranted();
        }
    }

    @Override
    public boolean hasPermission(Context context, String permission) {
        // 0 is PERMISSION_GRANTED; a null context gives false.
        return context != null && ContextCompat.checkSelfPermission(context, permission) == 0;
    }

    @Override
    public void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        // Only the first entry decides: -1 (denied) reports that permission and 0 (granted)
        // reports success. An empty array or a missing stored callback does nothing.
        if (grantResults.length > 0 && this.pendingCallback != null) {
            if (grantResults[0] == -1) {
                this.pendingCallback.onDenied(permissions[0]);
            } else if (grantResults[0] == 0) {
                this.pendingCallback.onGranted();
            }
        }
    }
}
