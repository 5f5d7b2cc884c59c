package com.tornetra.animal_elimination.http

import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.tornetra.animal_elimination.common.EventMessage
import com.tornetra.animal_elimination.common.UrlConfig
import com.tornetra.animal_elimination.http.bean.AuthResponse
import com.tornetra.animal_elimination.http.bean.BindWechatRequest
import com.tornetra.animal_elimination.http.bean.CheckUpdateResponse
import com.tornetra.animal_elimination.http.bean.CommonFilterRequest
import com.tornetra.animal_elimination.http.bean.CommonFilterResponse
import com.tornetra.animal_elimination.http.bean.FeedbackRequest
import com.tornetra.animal_elimination.http.bean.HttpResult
import com.tornetra.animal_elimination.http.bean.SetDeviceInfoResponse
import com.tornetra.animal_elimination.http.header.BaseRequestData
import com.tornetra.animal_elimination.utils.DigestUtil
import com.tornetra.stub.server.AppServerStandIn
import okhttp3.OkHttpClient
import okhttp3.Request
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.HttpSuccessConsumer
import unnamed.RxBus
import java.io.File
import java.io.IOException

/**
 * The app's requests through ApiClient against the local stand-in server, with the real beans.
 */
@RunWith(RobolectricTestRunner::class)
class ApiClientTest {

    private lateinit var server: AppServerStandIn
    private lateinit var data: JsonObject
    private lateinit var dataFile: File

    @Before
    fun pointAtStandIn() {
        server = AppServerStandIn.shared()
        data = Gson().fromJson(File(AppServerStandIn.DEFAULT_DATA_FILE).readText(), JsonObject::class.java)
        // Each test edits its own temporary copy of the default data, so the default file is never
        // changed.
        dataFile = File.createTempFile("app-server", ".json")
        dataFile.deleteOnExit()
        writeData()
        server.setDataFile(dataFile)
        server.clearRequests()
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "9774d56d682e549c")
    }

    private fun writeData() = dataFile.writeText(data.toString())

    /**
     * A path without an entry, or an entry without data, fails the test here.
     */
    private fun answerData(path: String): JsonObject = data.getAsJsonObject(path).getAsJsonObject("data")

    /** Runs the main looper until [done] gives a value (ApiClient answers on the main thread). */
    private fun <T> awaitMain(done: () -> T?): T {
        // 400 rounds with a 25 ms sleep give about 10 s of real time, not counting idle time.
        repeat(400) {
            shadowOf(Looper.getMainLooper()).idle()
            // A non-null value ends the wait; done() may also throw to end it with that error.
            done()?.let { return it }
            Thread.sleep(25)
        }
        fail("no answer within 10 s")
        // Kotlin does not know that fail() throws; this throw satisfies the return type and is
        // never reached.
        throw AssertionError()
    }

    /**
     * Filled by the consumers on the main thread; both fields stay null until one of them answers.
     */
    private class Outcome<T> {
        var result: T? = null
        var error: Throwable? = null
    }

    /**
     * The error consumer stores the throwable in outcome; onSuccess is left to each test's
     * consumer.
     */
    private inline fun <reified T> post(path: String, request: Any, outcome: Outcome<T>, consumer: HttpSuccessConsumer<T>) {
        ApiClient.postObject(path, request, consumer, { throwable: Throwable -> outcome.error = throwable })
    }

    @Test
    fun baseUrlIsTheStandInsAddress() {
        assertEquals(server.url, UrlConfig.baseUrl)
        assertTrue(server.url.startsWith("http://127.0.0.1:"))
    }

    @Test
    fun deviceInfoAnswersTheOriginalChannel() {
        answerData(UrlConfig.setDeviceInfoPath).addProperty("originalChannel", "2940006")
        writeData()
        val outcome = Outcome<HttpResult<SetDeviceInfoResponse>>()
        post(UrlConfig.setDeviceInfoPath, BaseRequestData(), outcome,
            object : HttpSuccessConsumer<HttpResult<SetDeviceInfoResponse>>() {
                override fun onSuccess(value: HttpResult<SetDeviceInfoResponse>) {
                    outcome.result = value
                }
            })

        // An error is rethrown, so a failed request fails the test with its own cause rather than
        // with a timeout.
        val result = awaitMain { outcome.result ?: outcome.error?.let { throw it } }
        assertEquals(0, result.code)
        assertEquals("2940006", result.data.originalChannel)

        // The body carries the request header (phead) and the sign over prdId, android id and timestamp.
        val sent = server.getRequests(UrlConfig.setDeviceInfoPath)
        // Exactly one request, because setUp cleared the log.
        assertEquals(1, sent.size)
        assertEquals("POST", sent[0].method)
        val body = Gson().fromJson(sent[0].body, JsonObject::class.java)
        val phead = body.getAsJsonObject("phead")
        assertEquals("15656", phead.get("prdid").asString)
        assertEquals("9774d56d682e549c", phead.get("phoneid").asString)
        val timestamp = body.get("timestamp").asLong
        // The sign is computed again here from the same string, with the timestamp the body
        // carried.
        assertEquals(
            DigestUtil.DIGEST.digest("prdId=15656&phoneId=9774d56d682e549c&timestamp=$timestamp&key=YOUR_SIGN_KEY"),
            body.get("sign").asString
        )
    }

    @Test
    fun commonFilterAnswersTheFlag() {
        // Both values are tried, so an answer fixed at either one cannot pass; the file is
        // rewritten before each request.
        for (flag in listOf(true, false)) {
            answerData(UrlConfig.commonFilterPath).addProperty("isFilter", flag)
            writeData()
            val outcome = Outcome<HttpResult<CommonFilterResponse>>()
            post(UrlConfig.commonFilterPath, CommonFilterRequest(3), outcome,
                object : HttpSuccessConsumer<HttpResult<CommonFilterResponse>>() {
                    override fun onSuccess(value: HttpResult<CommonFilterResponse>) {
                        outcome.result = value
                    }
                })
            val result = awaitMain { outcome.result ?: outcome.error?.let { throw it } }
            assertEquals(flag, result.data.isFilter)
        }
        // [0] is the request made while the flag was true; both requests send type 3.
        val body = Gson().fromJson(server.getRequests(UrlConfig.commonFilterPath)[0].body, JsonObject::class.java)
        assertEquals(3, body.get("type").asInt)
        assertNotNull(body.getAsJsonObject("phead"))
    }

    @Test
    fun updateCheckAnswersTheConfigAndServesTheApk() {
        var downUrl = ""
        for (forced in listOf(false, true)) {
            answerData(UrlConfig.appUpdatePath).getAsJsonObject("config").addProperty("isForceUpdate", forced)
            writeData()
            val outcome = Outcome<HttpResult<CheckUpdateResponse>>()
            post(UrlConfig.appUpdatePath, BaseRequestData(), outcome,
                object : HttpSuccessConsumer<HttpResult<CheckUpdateResponse>>() {
                    override fun onSuccess(value: HttpResult<CheckUpdateResponse>) {
                        outcome.result = value
                    }
                })
            val update = awaitMain { outcome.result ?: outcome.error?.let { throw it } }.data
            assertTrue(update.isUpdateFlag)
            val config = update.config!!
            assertEquals(forced, config.isForceUpdate)
            assertEquals("1.0.1", config.versionName)
            assertEquals("1KB", config.size)
            assertTrue(config.downUrl.matches(Regex("http://127\\.0\\.0\\.1:\\d+/apk/animal_elimination_update\\.apk")))
            downUrl = config.downUrl
        }

        val download = OkHttpClient().newCall(Request.Builder().url(downUrl).build()).execute()
        assertEquals(200, download.code())
        val apk = download.body()!!.bytes()
        // An APK is a zip archive, and a zip archive begins with the bytes 'P' and 'K'.
        assertEquals('P'.code.toByte(), apk[0])
        assertEquals('K'.code.toByte(), apk[1])
    }

    @Test
    fun weChatLoginAnswersTheToken() {
        answerData(UrlConfig.weChatLoginPath).addProperty("accessToken", "token-from-stand-in")
        writeData()
        val outcome = Outcome<HttpResult<AuthResponse>>()
        post(UrlConfig.weChatLoginPath, BindWechatRequest("union-1", "nick", "openid-1", "1", "http://icon.example/a.png"), outcome,
            object : HttpSuccessConsumer<HttpResult<AuthResponse>>() {
                override fun onSuccess(value: HttpResult<AuthResponse>) {
                    outcome.result = value
                }
            })
        val result = awaitMain { outcome.result ?: outcome.error?.let { throw it } }
        assertEquals("token-from-stand-in", result.data.accessToken)
        val body = Gson().fromJson(server.getRequests(UrlConfig.weChatLoginPath)[0].body, JsonObject::class.java)
        assertEquals("union-1", body.get("unionId").asString)
        assertEquals("openid-1", body.get("appOpenid").asString)
    }

    @Test
    fun feedbackAndPushIdUploadsReachTheServer() {
        val outcome = Outcome<HttpResult<*>>()
        post(UrlConfig.feedbackPath, FeedbackRequest("content", "contact"), outcome,
            object : HttpSuccessConsumer<HttpResult<*>>() {
                override fun onSuccess(value: HttpResult<*>) {
                    outcome.result = value
                }
            })
        assertEquals(0, awaitMain { outcome.result ?: outcome.error?.let { throw it } }.code)

        // This call takes no callback, so the wait below is on the server's request log.
        assertNotNull(ApiClient.postIfNetworkAvailable(UrlConfig.uploadGtPath, BaseRequestData()))
        val sent = awaitMain { server.getRequests(UrlConfig.uploadGtPath).firstOrNull() }
        assertTrue(sent.body.contains("\"phead\""))
        assertTrue(server.getRequests(UrlConfig.feedbackPath)[0].body.contains("\"contact\":\"contact\""))
    }

    @Test
    fun unreachableServerGivesTheErrorConsumerTheThrowable() {
        // Stopped inside try and started again in finally, so later tests still find the shared
        // server.
        server.stop()
        try {
            val outcome = Outcome<HttpResult<CommonFilterResponse>>()
            post(UrlConfig.commonFilterPath, CommonFilterRequest(3), outcome,
                object : HttpSuccessConsumer<HttpResult<CommonFilterResponse>>() {
                    override fun onSuccess(value: HttpResult<CommonFilterResponse>) {
                        outcome.result = value
                    }
                })
            val error = awaitMain { outcome.error }
            assertNull(outcome.result)
            assertTrue(error.toString(), error is IOException)
            // The error message is also shown to the user as a toast.
            assertEquals(error.message, ShadowToast.getTextOfLatestToast())
        } finally {
            server.start()
        }
    }

    @Test
    fun nonZeroCodesGoToTheErrorConsumerWithTheMessage() {
        val events = mutableListOf<EventMessage<*>>()
        val subscription = RxBus.getInstance().toObservable(EventMessage::class.java).subscribe { events.add(it) }
        try {
            // 10001 must stay last: events pile up across rounds, and every earlier round expects
            // an empty list.
            for (code in listOf(-1, 500, 20003, 10001)) {
                val answer = data.getAsJsonObject(UrlConfig.commonFilterPath)
                answer.addProperty("code", code)
                answer.addProperty("message", "failed with $code")
                writeData()
                val outcome = Outcome<HttpResult<CommonFilterResponse>>()
                post(UrlConfig.commonFilterPath, CommonFilterRequest(3), outcome,
                    object : HttpSuccessConsumer<HttpResult<CommonFilterResponse>>() {
                        override fun onSuccess(value: HttpResult<CommonFilterResponse>) {
                            outcome.result = value
                        }
                    })
                val error = awaitMain { outcome.error }
                assertNull(outcome.result)
                assertEquals("failed with $code", error.message)
                assertEquals("failed with $code", ShadowToast.getTextOfLatestToast())
                // Only 10001 is also broadcast on the RxBus.
                assertEquals(if (code == 10001) listOf(10001) else emptyList<Int>(), events.map { it.code })
            }
        } finally {
            // Disposed in finally so the subscription does not outlive the test on the shared
            // RxBus.
            subscription.dispose()
        }
        // Guards against the loop passing without any event ever being received.
        assertFalse(events.isEmpty())
    }
}
