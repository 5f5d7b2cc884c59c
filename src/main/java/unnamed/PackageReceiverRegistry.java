/*
 * Builds a receiver for package added and removed broadcasts, registers it on the given context,
 * and passes the package name from each broadcast to a PackageListener. The receiver is returned
 * even when the context is null and nothing was registered. The caller must unregister it.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

/**
 * 包广播监听注册工具类
 */
public class PackageReceiverRegistry {

    /**
     * 注册包广播监听
     */
    public static BroadcastReceiver registerPackageReceiver(Context context, final PackageListener listener) {
        BroadcastReceiver packageReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // The data string has the form package:name. When splitting on ":" gives exactly
                // two parts, the second is used, so "package:com.x" yields "com.x". Otherwise the
                // string is passed on unchanged, or as null.
                String dataString = intent.getDataString();
                String[] substrings = null;
                if (dataString != null && !dataString.isEmpty()) {
                    substrings = dataString.split(":");
                }
                if (substrings != null && substrings.length == 2) {
                    dataString = substrings[1];
                }
                // Any other action is ignored, and nothing is called when the listener is null.
                if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageAdded(dataString);
                    }
                } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
                    if (listener != null) {
                        listener.onPackageRemoved(dataString);
                    }
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package broadcasts carry a package: data URI, so the filter must name that scheme to
        // match them.
        intentFilter.addDataScheme("package");
        if (context != null) {
            context.registerReceiver(packageReceiver, intentFilter);
        }
        return packageReceiver;
    }

    /**
     * Both methods default to doing nothing, so an implementer overrides only the events it needs.
     */
    public interface PackageListener {
        default void onPackageAdded(String packageName) {
        }

        default void onPackageRemoved(String packageName) {
        }
    }

}
