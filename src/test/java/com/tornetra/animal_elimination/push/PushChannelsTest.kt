package com.tornetra.animal_elimination.push

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import com.blankj.utilcode.util.RomUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.animal_elimination.ui.activity.TransferActivity
import com.tornetra.stub.server.AppServerStandIn
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowBuild
import org.robolectric.util.ReflectionHelpers

/** Each vendor's push channel, from the app's start on a phone of that brand. */
@RunWith(RobolectricTestRunner::class)
class PushChannelsTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private val server get() = AppServerStandIn.shared()

    /** Starts the app on the brand's phone; returns the push type of the push id it uploaded. */
    private fun startOn(brand: String): Int {
        ShadowBuild.setBrand(brand)
        ShadowBuild.setManufacturer(brand)
        // Clears RomUtils' static bean so the ROM is worked out from the brand just set, not from
        // an earlier test's brand.
        ReflectionHelpers.setStaticField(RomUtils::class.java, "bean", null)
        // Only this launch's upload is counted; single() fails on none or on more than one.
        server.clearRequests()
        AppLauncher.launch()
        AppLauncher.run(1_000)
        val upload = Gson().fromJson(server.getRequests(UrlConfig.uploadGtPath).single().body, JsonObject::class.java)
        // The uploaded push client id must be 36 characters long.
        assertEquals(36, upload.get("gt_cid").asString.length)
        return upload.get("gt_type").asInt
    }

    /** The vendor's notification is shown; a tap on it opens the game page. */
    private fun tapOpensTheApp() {
        AppLauncher.run(500)
        val notifications = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
        // Intents queued before the tap are dropped so that the next started activity is the one
        // the tap starts.
        shadowOf(app).clearNextStartedActivities()
        // last(): the vendor's notification is the most recently posted one.
        notifications.last().contentIntent.send()
        AppLauncher.run(500)
        var started = shadowOf(app).nextStartedActivity
        // A tap may go through TransferActivity first; creating it lets it start the game page,
        // which is what gets checked.
        if (started.component?.className == TransferActivity::class.java.name) {
            Robolectric.buildActivity(TransferActivity::class.java, started).create()
            started = shadowOf(app).nextStartedActivity
        }
        assertEquals(MainGameActivity::class.java.name, started.component!!.className)
    }

    @Test
    fun xiaomiPushOpensTheApp() {
        assertEquals(2, startOn("Xiaomi"))
        app.sendBroadcast(Intent("com.xiaomi.mipush.RECEIVE_MESSAGE").setPackage(app.packageName)
            .putExtra("kind", "notification").putExtra("title", "红包到账").putExtra("content", """{"title":"红包到账"}"""))
        tapOpensTheApp()
    }

    @Test
    fun oppoPushOpensTheApp() {
        assertEquals(5, startOn("OPPO"))
        Robolectric.buildService(OPPOPushMessageService::class.java, Intent().putExtra("title", "红包到账")).create().startCommand(0, 1)
        tapOpensTheApp()
    }

    @Test
    fun huaweiPushOpensTheApp() {
        // Installed before the start so the app finds this package on the phone.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.huawei.hwid" })
        assertEquals(3, startOn("HUAWEI"))
        // Drops the first upload so only the one caused by retryToken is counted.
        server.clearRequests()
        CocosBridgeHandle.call("retryToken", "{}", "") // the game asks for the push token again
        AppLauncher.run(500)
        assertEquals(1, server.getRequests(UrlConfig.uploadGtPath).size)
        app.sendBroadcast(Intent("com.huawei.android.push.intent.RECEIVE").setPackage(app.packageName)
            .putExtra("title", "红包到账").putExtra("pushMsg", """[{"title":"红包到账"}]"""))
        tapOpensTheApp()
    }
}
