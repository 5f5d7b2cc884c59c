package com.tornetra.animal_elimination.ui.activity

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.leon.channel.helper.ChannelReaderUtil
import com.tornetra.animal_elimination.AppLauncher
import com.tornetra.animal_elimination.R
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.ui.dialog.PrivacyAgreementDialog
import com.tornetra.animal_elimination.ui.fragment.AuditFragment
import com.tornetra.animal_elimination.ui.fragment.CleanAnimalFragment
import com.tornetra.animal_elimination.ui.fragment.CountAnimalFragment
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.stub.server.AppServerStandIn
import org.cocos2dx.javascript.AppActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** On the store channel the common filter decides between the store-review quiz and the game. */
@RunWith(RobolectricTestRunner::class)
class StoreReviewQuizTest {

    /**
     * Sets the channel and the served data back to the defaults for the tests that follow.
     */
    @After
    fun defaults() {
        ChannelReaderUtil.setChannel("2940001")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        ChannelReaderUtil.setChannel(null)
        AppServerStandIn.shared().setDataFile(File(AppServerStandIn.DEFAULT_DATA_FILE))
    }

    /**
     * Starts on channel 2940004, agrees to the privacy dialog, grants the permissions and runs 8
     * s.
     */
    private fun startOnTheStoreChannel(): MainGameActivity {
        ChannelReaderUtil.setChannel("2940004")
        ChannelManager.initChannel(RuntimeEnvironment.getApplication())
        val activity = AppLauncher.launch()
        // 3 s lets the device and filter requests finish, so the privacy dialog is up to be
        // agreed. The !! requires it to be showing.
        AppLauncher.run(3_000)
        (ShadowDialog.getLatestDialog() as? PrivacyAgreementDialog)?.takeIf { it.isShowing }
            ?.findViewById<View>(R.id.tv_agree)!!.performClick()
        AppLauncher.allowPermissions(activity)
        AppLauncher.run(8_000)
        return activity
    }

    @Test
    fun filterHidingTheGameShowsTheQuizWhosePagesWork() {
        val activity = startOnTheStoreChannel() // the stand-in's filter answers isFilter=true
        val quiz = activity.getFragment(activity, AuditFragment::class.java)!!
        // The quiz replaces the game: there is no game fragment, and the load progress is hidden.
        assertNull(activity.getFragment(activity, AppActivity::class.java))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cl_main_progress).visibility)

        // The clean-animal page: the right answer of level 1 leads to level 2.
        quiz.requireView().findViewById<View>(R.id.tv_audit_clean_animal).performClick()
        AppLauncher.run(500)
        val clean = activity.getFragment(activity, CleanAnimalFragment::class.java)!!.requireView()
        // The first animal is level 1's right answer. The next button in its dialog moves the page
        // to level 2.
        clean.findViewById<RecyclerView>(R.id.rv_animal).findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_next).performClick()
        assertEquals("第2关", clean.findViewById<TextView>(R.id.tv_lavel).text.toString())

        activity.onBackPressed()
        AppLauncher.run(500)
        // The quiz is looked up again after going back, rather than using the fragment held from
        // before.
        activity.getFragment(activity, AuditFragment::class.java)!!.requireView()
            .findViewById<View>(R.id.tv_audit_count_animal).performClick()
        AppLauncher.run(500)
        assertNotNull(activity.getFragment(activity, CountAnimalFragment::class.java))
        activity.onBackPressed()
        AppLauncher.run(500)
        activity.onBackPressed() // back on the quiz closes the app
        assertTrue(activity.isFinishing)
    }

    @Test
    fun filterShowingTheGameShowsTheGame() {
        // The filter's answer is turned off, so the same store-channel start leads to the game
        // instead of the quiz.
        val data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        data.getAsJsonObject(UrlConfig.commonFilterPath).getAsJsonObject("data").addProperty("isFilter", false)
        AppServerStandIn.shared().setDataFile(File.createTempFile("app-server", ".json").apply { writeText(data.toString()) })
        val activity = startOnTheStoreChannel()
        assertNotNull(activity.getFragment(activity, AppActivity::class.java))
        assertNull(activity.getFragment(activity, AuditFragment::class.java))
    }
}
