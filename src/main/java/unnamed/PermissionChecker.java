/*
 * Contract for requesting runtime permissions from an activity, receiving the activity's result,
 * and checking whether a context holds a permission.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;

public interface PermissionChecker {
    void requestPermissions(Activity activity, String[] permissions, PermissionCallback callback);
    void onRequestPermissionsResult(Activity activity, int requestCode, String[] permissions, int[] grantResults);
    boolean hasPermission(Context context, String permission);
}
