package com.kuaishou.live.audience.api

import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import unnamed.LiveSdk
import unnamed.LoggerFactory

/** The audience API's calls go to the configured host and are signed over their path and every param. */
@RunWith(RobolectricTestRunner::class)
class LiveAudienceApiTest {

    /**
     * The signer is captured before any test so tearDown can restore it for later tests.
     */
    private val unsigned = LiveSdk.getInstance().signer

    @After
    fun tearDown() {
        LiveSdk.getInstance().setSigner(unsigned)
    }

    @Test
    fun theWatchingListCallIsSignedOverItsPathAndParams() {
        LoggerFactory.getInstance().setCallback(null).setApiConfig(LiveAudienceConfig("http://live.host", null))
        // The fake signer returns the biz name and the signed source, so __sig3 shows exactly what
        // was signed.
        LiveSdk.getInstance().setSigner { bizName, _, _, source -> "$bizName $source" }

        val info = LiveAudienceApi.buildRequest("live-1", 3)

        assertEquals("http://live.host", info.host)
        assertEquals("KwaiLiveAudience /rest/live/audience/watchingList&liveStreamId=live-1&sequenceId=3", info.params["__sig3"])
    }
}
