package com.tornetra.animal_elimination.bannerdialog

import android.app.KeyguardManager
import android.content.Context
import android.content.Intent
import android.view.View
import androidx.test.platform.app.InstrumentationRegistry
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.ui.activity.MainGameActivity
import com.tornetra.stub.server.AppServerStandIn
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.TestScheduler
import org.cocos2dx.javascript.bridge.CocosBridgeHandle
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Calendar
import java.util.TimeZone
import java.util.concurrent.TimeUnit

/** The out-of-app banner dialog, from the app's start to an unlock of the phone. */
@RunWith(RobolectricTestRunner::class)
class BannerDialogTest {

    private val clock = TestScheduler()
    private val zone = TimeZone.getDefault()
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun outsideMealTimes() {
        // The code's Rx timers run on this scheduler, which moves only on advanceTimeBy.
        RxJavaPlugins.setComputationSchedulerHandler { clock }
        // A zone where it is now 15 o'clock, away from the meal windows (9, 12 and 18 o'clock).
        val utcHour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY)
        // The offset lies in -12..11: at 20 UTC, (15 - 20 + 36) % 24 - 12 = -5, and GMT-5 makes it
        // 15 o'clock.
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+d", (15 - utcHour + 36) % 24 - 12)))
    }

    @After
    fun reset() {
        RxJavaPlugins.reset()
        TimeZone.setDefault(zone)
        AppServerStandIn.shared().setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    /**
     * nextStartedActivity takes each queued intent off the queue, so this also empties it; intents
     * for other activities are dropped.
     */
    private fun startedDialogs() = generateSequence { shadowOf(app).nextStartedActivity }
        .filter { it.component?.className == BannerDialogActivity::class.java.name }.toList()

    @Test
    fun unlockShowsTheBannerDialogWhoseTapOpensTheGame() {
        // No market channel from the server (banners are off on market channels).
        val data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        data.remove(UrlConfig.setDeviceInfoPath)
        AppServerStandIn.shared().setDataFile(File.createTempFile("app-server", ".json").apply { writeText(data.toString()) })
        val activity = AppLauncher.launch()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        // Energy full is the state the dialog asserted below reports as type 0.
        CocosBridgeHandle.call("setKeyIsEnergyFull", """{"key_is_energy_full":"true"}""", "")

        // The user leaves the app and locks the phone: the first check waits for the unlock.
        InstrumentationRegistry.getInstrumentation().callActivityOnPause(activity)
        InstrumentationRegistry.getInstrumentation().callActivityOnStop(activity)
        val keyguard = shadowOf(app.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager)
        keyguard.setKeyguardLocked(true)
        // Intents from the launch are dropped so startedDialogs sees only those started after this
        // point.
        shadowOf(app).clearNextStartedActivities()
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        AppLauncher.run(250)
        assertTrue(startedDialogs().isEmpty())

        keyguard.setKeyguardLocked(false)
        // Clearing the keyguard flag sends nothing by itself; the user-present broadcast is what
        // reaches the app.
        app.sendBroadcast(Intent(Intent.ACTION_USER_PRESENT))
        AppLauncher.run(250)
        // The check after the unlock still runs on the test clock, so another minute must pass.
        clock.advanceTimeBy(1, TimeUnit.MINUTES)
        AppLauncher.run(250)
        val shown = startedDialogs().single()
        assertEquals(0, shown.getIntExtra("type", -1)) // energy full

        val dialog = Robolectric.buildActivity(BannerDialogActivity::class.java, shown).setup().get()
        dialog.findViewById<View>(R.id.tv_content).performClick()
        val open = shadowOf(app).nextStartedActivity
        assertEquals(MainGameActivity::class.java.name, app.packageManager.resolveActivity(open, 0)!!.activityInfo.name)
        // Robolectric does not deliver the started intent; handing it to the running activity as a
        // new intent stands for the game being brought to the front.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(activity, open)
        assertEquals(0, CocosBridgeHandle.call("justActivityType", "{}", "").toInt())
    }
}
