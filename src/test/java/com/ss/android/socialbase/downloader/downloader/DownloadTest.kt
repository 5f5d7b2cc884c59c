package com.ss.android.socialbase.downloader.downloader

import android.app.Application
import com.ss.android.socialbase.downloader.exception.BaseException
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.socialbase.downloader.model.DownloadTaskHolder
import com.sun.net.httpserver.HttpServer
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import unnamed.DownloadEventListener
import java.io.File
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * The downloader through its own entry, as a caller uses it (DownloadBuilder, then a
 * DownloadTaskHolder with a listener, runTask), against a loopback server: a file arrives at its
 * save path, a 404 ends in onFailed, a canceled task stops.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DownloadTest {

    /**
     * 251 is prime, so the pattern never lines up with power-of-two chunk sizes. A chunk written
     * at the wrong offset changes the compared bytes.
     */
    private val body = ByteArray(100_000) { (it % 251).toByte() }
    /**
     * Held until tearDown, so the slow download is still in flight when it is canceled.
     */
    private val releaseSlowBody = CountDownLatch(1)
    private lateinit var server: HttpServer
    private lateinit var dir: File

    /** Records the events a task's listener hears. */
    private class Recorder : DownloadEventListener {
        /**
         * Callbacks arrive on downloader threads while the test thread reads the list.
         */
        val events = CopyOnWriteArrayList<String>()
        /**
         * Counted down by any ending callback: pause, failed, canceled or success.
         */
        val ended = CountDownLatch(1)
        val progressed = CountDownLatch(1)
        var error: BaseException? = null

        override fun onPrepare(info: DownloadInfo) {}
        override fun onStart(info: DownloadInfo) { events += "start" }
        override fun onFirstStart(info: DownloadInfo) {}
        override fun onProgress(info: DownloadInfo) { events += "progress"; progressed.countDown() }
        override fun onPause(info: DownloadInfo) { events += "pause"; ended.countDown() }
        override fun onRetry(info: DownloadInfo, e: BaseException?) {}
        override fun onRetryDelay(info: DownloadInfo, e: BaseException?) {}
        override fun onFailed(info: DownloadInfo, e: BaseException?) { error = e; events += "failed"; ended.countDown() }
        override fun onCanceled(info: DownloadInfo) { events += "canceled"; ended.countDown() }
        override fun onSuccess(info: DownloadInfo) { events += "success"; ended.countDown() }
        override fun onFirstSuccess(info: DownloadInfo) {}
    }

    @Before
    fun setUp() {
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/file.bin") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            exchange.responseBody.use { it.write(body) }
        }
        // sends the first kilobyte, then waits before the rest
        server.createContext("/slow.bin") { exchange ->
            exchange.sendResponseHeaders(200, body.size.toLong())
            try {
                exchange.responseBody.write(body, 0, 1000)
                exchange.responseBody.flush()
                // The 20 s bound keeps a handler thread from waiting forever. Write errors are
                // swallowed because a cancel closes the connection mid-body.
                releaseSlowBody.await(20, TimeUnit.SECONDS)
                exchange.responseBody.write(body, 1000, body.size - 1000)
            } catch (ignored: Exception) {
            }
            exchange.close()
        }
        // A cached pool, so one blocked slow.bin handler does not hold up other requests.
        server.executor = Executors.newCachedThreadPool()
        server.start()
        dir = File(RuntimeEnvironment.getApplication().cacheDir, "downloads")
        // The downloader is built before any task is run.
        DownloadBuilder(RuntimeEnvironment.getApplication()).build()
    }

    @After
    fun tearDown() {
        // Releases a still-waiting slow.bin handler before the server stops.
        releaseSlowBody.countDown()
        server.stop(0)
    }

    private fun download(path: String, name: String, listener: Recorder): Int =
        DownloadTaskHolder()
            .setUrl("http://127.0.0.1:${server.address.port}$path")
            .setName(name)
            .setSavePath(dir.path)
            .setMainListener(listener)
            .runTask()

    @Test
    fun downloadsTheFileToItsSavePath() {
        val listener = Recorder()

        val id = download("/file.bin", "file.bin", listener)

        assertTrue(listener.ended.await(20, TimeUnit.SECONDS))
        // distinct, because progress fires any number of times.
        assertEquals(listOf("start", "progress", "success"), listener.events.distinct())
        assertArrayEquals(body, File(dir, "file.bin").readBytes())
        assertEquals(-3, DownloadDispatcher.getInstance().getStatus(id))
        assertEquals(body.size.toLong(), DownloadDispatcher.getInstance().getCurrentBytes(id))
    }

    @Test
    fun aUrlThatAnswers404EndsInTheFailureCallback() {
        val listener = Recorder()

        val id = download("/missing.bin", "missing.bin", listener)

        assertTrue(listener.ended.await(20, TimeUnit.SECONDS))
        // The exact list, since a 404 must end without any progress event.
        assertEquals(listOf("start", "failed"), listener.events)
        assertTrue(listener.error?.message, listener.error!!.message!!.contains("404"))
        assertFalse(File(dir, "missing.bin").exists())
        assertEquals(-1, DownloadDispatcher.getInstance().getStatus(id))
    }

    @Test
    fun aCanceledTaskStops() {
        val listener = Recorder()
        val id = download("/slow.bin", "slow.bin", listener)
        // Waiting for the first progress makes the cancel hit a running download.
        assertTrue(listener.progressed.await(20, TimeUnit.SECONDS))

        DownloadDispatcher.getInstance().cancelDownload(id)

        assertTrue(listener.ended.await(20, TimeUnit.SECONDS))
        // Last, since progress events come before the cancel.
        assertEquals("canceled", listener.events.last())
        assertFalse(listener.events.contains("success"))
        assertFalse(File(dir, "slow.bin").exists())
        assertEquals(-4, DownloadDispatcher.getInstance().getStatus(id))
        assertFalse(DownloadDispatcher.getInstance().isTaskRunning(id))
    }
}
