/*
 * Each test starts from a reset component manager and a freshly built downloader. connectedStore
 * registers a newly created service's binder with Robolectric, so a new
 * SqlDownloadCacheAidlWrapper binds to that service. The restore test uses two such instances in
 * turn and reads back through the second what the first wrote. The other tests round-trip a task
 * through a Parcel, or hand-build a binder transaction for a wrapped PairCallback.
 */
package com.ss.android.socialbase.downloader.downloader

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Looper
import android.os.Parcel
import android.util.SparseArray
import com.ss.android.socialbase.downloader.model.DownloadChunk
import com.ss.android.socialbase.downloader.ipc.IpcAdapters
import com.ss.android.socialbase.downloader.model.DownloadInfo
import com.ss.android.socialbase.downloader.model.Header
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import unnamed.PairCallback
import unnamed.SqlDownloadCacheAidlWrapper
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The SQL download cache through SqlDownloadCacheAidlWrapper, the store the independent process
 * is given: what one service instance stored, a new one gives back from the database. What
 * crosses to that process, a parcelled task or a binder call, arrives whole.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SqlDownloadCacheTest {

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        DownloadComponentManager.reset()
        DownloadBuilder(app).build()
    }

    /** A wrapper bound to a new instance of the service. */
    private fun connectedStore(): SqlDownloadCacheAidlWrapper {
        val intent = Intent(app, SqlDownloadCacheService::class.java)
        // create() runs the service's onCreate before onBind hands out its binder.
        val binder = Robolectric.buildService(SqlDownloadCacheService::class.java, intent).create().get().onBind(intent)
        // From here on, bindService for this intent is answered with this service's binder.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(intent, ComponentName(app, SqlDownloadCacheService::class.java), binder)
        val store = SqlDownloadCacheAidlWrapper()
        // This runs pending main-thread work, where Robolectric delivers the binding, before the
        // wrapper is handed out.
        shadowOf(Looper.getMainLooper()).idle()
        return store
    }

    @Test
    fun aNewServiceRestoresTheStoredInfosAndChunks() {
        val info = DownloadInfo.DownloadInfoBuilder().url("http://127.0.0.1/a.bin").name("a.bin").savePath("/tmp/dl").build()
        info.setStatus(-2)
        // Force sets 500 whatever is stored, and -2 is the status that isPaused reports as paused.
        info.setCurBytes(500, true)
        val first = connectedStore()
        first.saveInfo(info)
        // A single chunk whose offset matches curBytes, so both tables hold a row for this task
        // id.
        first.replaceSegments(info.id, listOf(DownloadChunk(info.id, 0, 0).apply { setCurrentOffset(500) }))

        val infos = SparseArray<DownloadInfo>()
        val chunks = SparseArray<List<DownloadChunk>>()
        val restored = CountDownLatch(1)
        // This is a second service instance; the callback counts the latch down once restoring has
        // filled both arrays.
        connectedStore().restoreDownloadState(infos, chunks) { restored.countDown() }

        assertTrue(restored.await(10, TimeUnit.SECONDS))
        assertEquals(1, infos.size())
        assertEquals("a.bin", infos.get(info.id).name)
        assertEquals(-2, infos.get(info.id).status)
        assertEquals(500L, infos.get(info.id).curBytes)
        // single() also checks that exactly one chunk came back for the id.
        assertEquals(500L, chunks.get(info.id).single().currentOffset)
    }

    @Test
    fun aTaskParcelledToTheServiceKeepsItsHeaders() {
        val info = DownloadInfo.DownloadInfoBuilder().url("http://127.0.0.1/a.bin").savePath("/tmp/dl")
            .headers(listOf(Header("Referer", "http://127.0.0.1/"))).build()
        val parcel = Parcel.obtain()
        info.writeToParcel(parcel, 0)
        // This rewinds to the start; otherwise reading would begin past the written data.
        parcel.setDataPosition(0)
        val header = DownloadInfo.CREATOR.createFromParcel(parcel).headers.single()
        parcel.recycle()
        assertEquals("Referer" to "http://127.0.0.1/", header.name to header.value)
    }

    @Test
    fun aPairCallbackAnswersACallThroughItsBinder() {
        var got: Pair<Int, Int>? = null
        // The lambda records what onCallback receives, so the assertion can see what crossed the
        // binder.
        val binder = IpcAdapters.wrapPairCallback(PairCallback { key, value -> got = key to value }).asBinder()
        val data = Parcel.obtain()
        val reply = Parcel.obtain()
        // The token must match the descriptor that the Stub enforces, or the transaction throws.
        data.writeInterfaceToken("unnamed.PairCallbackAidl")
        data.writeInt(3)
        data.writeInt(7)
        // Code 1 is the code the Stub maps to onCallback, with the key 3 and the value 7 written
        // in that order.
        assertTrue(binder.transact(1, data, reply, 0))
        data.recycle()
        reply.recycle()
        assertEquals(3 to 7, got)
    }
}
