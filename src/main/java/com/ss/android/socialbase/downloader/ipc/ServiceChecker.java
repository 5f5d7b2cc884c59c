/*
 * Checks whether a service class in an installed package can be reached from outside it with no
 * permission. The service must be declared exported and enabled, have no required permission, and
 * have a name equal to targetService. Any failure is printed and gives false.
 */
package com.ss.android.socialbase.downloader.ipc;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ServiceInfo;

public class ServiceChecker {

    public static boolean isServiceExported(Context context, String packageName, String targetService) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(packageName, PackageManager.GET_SERVICES);

            // info.services is null when the package declares no services, and the resulting
            // exception is caught below and gives false.
            for (ServiceInfo serviceInfo : info.services) {
                if (serviceInfo.exported
                        && serviceInfo.enabled
                        && serviceInfo.permission == null
                        && serviceInfo.name.equals(targetService)) {
                    return true;
                }
            }
        } catch (Throwable t) {
            t.printStackTrace();
        }
        return false;
    }
}
