/*
 * Reports the result of a permission request: granted, or denied with the permission name.
 */
package unnamed;

public interface PermissionCallback {
    void onGranted();
    void onDenied(String permission);
}
