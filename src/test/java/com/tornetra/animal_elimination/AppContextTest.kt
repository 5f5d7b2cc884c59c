package com.tornetra.animal_elimination

import org.robolectric.RuntimeEnvironment
import android.provider.Settings
import com.tornetra.animal_elimination.utils.ChannelManager
import com.tornetra.animal_elimination.utils.PreferenceUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AppContextTest {

    @Test
    fun startsAsTheManifestsApplication() {
        val app = RuntimeEnvironment.getApplication()
        // Robolectric creates the application named in the manifest, and AppContext.getIns() must
        // give back that same instance.
        assertTrue(app is AppContext)
        assertEquals(app, AppContext.getIns())
    }

    @Test
    fun channelIsSavedThenOriginalThenDefault() {
        // With neither a saved nor an original channel, the default is given; an original channel
        // then wins, and a saved channel wins over both.
        assertEquals("2940001", ChannelManager.resolveChannelId())
        PreferenceUtils.setOriginalChannel("2940003")
        assertEquals("2940003", ChannelManager.resolveChannelId())
        PreferenceUtils.setChannelId("2940005")
        assertEquals("2940005", ChannelManager.resolveChannelId())
    }

    @Test
    fun requestHeaderCarriesChannelAndToken() {
        // phoneid in the header must equal the android id from Settings.Secure.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
        PreferenceUtils.setChannelId("2940004")
        AppContext.getIns().setToken("token-1")

        val header = AppContext.getRequestHeader()

        assertEquals("2940004", header.channel)
        assertEquals("token-1", header.access_token)
        assertEquals("15656", header.pheadMap["prdid"])
        assertEquals("token-1", header.pheadMap["access_token"])
        assertEquals("9774d56d682e549c", header.phoneid)
    }
}
