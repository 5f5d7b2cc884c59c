package com.tornetra.animal_elimination

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Looper
import android.provider.Settings
import com.liulishuo.okdownload.OkDownloadProvider
import com.obraren.sceneadsdk.server.AdConfigServer
import com.tornetra.animal_elimination.bannerdialog.BannerDialogScheduler
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.stub.server.AppServerStandIn
import org.greenrobot.eventbus.EventBus
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/** Starts the app as Android does, from the manifest's launcher, with the app server stand-in up. */
object AppLauncher {

    /** Activities of earlier launches: their process is gone, but MainGameActivity never leaves EventBus. */
    private val launched = mutableListOf<Activity>()

    fun launch(): MainGameActivity {
        // Unregister before clearing the list: an old activity still registered would also receive
        // this launch's events.
        launched.filter { EventBus.getDefault().isRegistered(it) }.forEach { EventBus.getDefault().unregister(it) }
        launched.clear()
        // So is the banner dialog's scheduler of an earlier launch.
        ReflectionHelpers.callStaticMethod<Unit>(BannerDialogScheduler::class.java, "cancelTimer")
        // With both flags reset, the next launch initializes the scheduler again, as it would in a
        // new process.
        ReflectionHelpers.setStaticField(BannerDialogScheduler::class.java, "initialized", false)
        ReflectionHelpers.setStaticField(BannerDialogScheduler::class.java, "waitingForUnlock", false)
        AppServerStandIn.shared()
        AdConfigServer.start(0)
        val app = RuntimeEnvironment.getApplication()
        onWifi()
        // Android creates the manifest's providers when the process starts; Robolectric only on use.
        Robolectric.setupContentProvider(OkDownloadProvider::class.java, "${app.packageName}.com.liulishuo.okdownload")
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        // single() fails the launch if the manifest has no launcher activity or more than one.
        val resolved = app.packageManager.queryIntentActivities(launch, 0).single().activityInfo
        @Suppress("UNCHECKED_CAST")
        val activityClass = Class.forName(resolved.name) as Class<Activity>
        // setup() runs create, start, resume and visible; the cast fails if the launcher activity
        // is not MainGameActivity.
        return (Robolectric.buildActivity(activityClass, Intent(launch).setClassName(app, resolved.name)).setup().get() as MainGameActivity)
            .also { launched.add(it) }
    }

    /** The phone is on Wi-Fi. */
    fun onWifi() {
        val wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED)
        // The type name is set by hand so checks on getTypeName() see "WIFI".
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI")
        val connectivity = RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        shadowOf(connectivity).setActiveNetworkInfo(wifi)
    }

    /** The user allows the permissions the app last asked for. */
    fun allowPermissions(activity: Activity) {
        val asked = shadowOf(activity).lastRequestedPermission
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*asked.requestedPermissions)
        // Granting alone does not notify the activity; the result callback is what the app reacts
        // to.
        activity.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
            IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
    }

    /** Lets the app run for the given time, main-thread clock and background requests alike. */
    fun run(millis: Long) {
        // Only whole 250 ms steps are advanced: run(600) moves the clock by 500 ms, and the
        // remaining 100 ms are never advanced.
        for (i in 0 until millis / 250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250))
            Thread.sleep(60) // real time for the requests on loopback
        }
        // Runs tasks already due without moving the clock further.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
