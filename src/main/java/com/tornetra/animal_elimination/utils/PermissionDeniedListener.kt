/*
 * Gives subclasses a way to react to denied runtime permissions. Both helpers look up an object
 * for the activity through PermissionFragment.FINDER, then either start a settings screen or
 * report that the permissions were not granted.
 */
package com.tornetra.animal_elimination.utils

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.provider.Settings

abstract class PermissionDeniedListener {

    abstract fun onPermissionsDenied(permissions: Array<String>, activity: Activity)

    /**
     * Opens this app's own entry on the system app-details screen by using a package: URI;
     * subclasses may override it to open another screen.
     */
    protected open fun createSettingsIntent(activity: Activity): Intent {
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", activity.packageName, null)
        return intent
    }

    fun openSettings(activity: Activity) {
        val finder = PermissionFragment.FINDER.find(activity)
        finder.startSettingsIntent(createSettingsIntent(activity))
    }

    fun notifyDenied(activity: Activity) {
        val finder = PermissionFragment.FINDER.find(activity)
        finder.notifyNotGranted()
    }

}
