package unnamed

import android.app.Activity
import android.content.ContentValues
import com.cm.base.infoc.data.DeviceInfo
import com.cm.base.infoc.server.InfocServerStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import java.io.File

/** The README's example: the infoc library reports a level_end row to the report server stand-in. */
@RunWith(RobolectricTestRunner::class)
class ReporterConfigTest {
    companion object {
        // The library keeps the server address of its first init for the whole process.
        val server = InfocServerStandIn(File(InfocServerStandIn.FORMAT_FILE)).apply { start() }
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * listFiles gives null when the folder does not exist yet, read here as an empty cache.
     */
    private val urgentCache get() = File(app.filesDir, "infoc_sdk/urgent").listFiles().orEmpty().toList()
    private val levelEnd = ContentValues().apply {
        put("level", 12)
        put("passed", true)
        put("stars", 3)
        put("mode", "classic")
    }
    private var seen = 0

    @Before
    fun noRowsYet() {
        // The server lives for the whole class, so each test counts its rows first and looks only
        // at newer ones.
        seen = server.rows().size
    }

    private fun newRows() = server.rows().drop(seen)

    private fun waitFor(what: String, condition: () -> Boolean) {
        // Bounded at 30 s; the failure message lists the rows the server did get.
        val end = System.currentTimeMillis() + 30_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "no $what; the server has ${newRows()}" }
            Thread.sleep(100)
        }
    }

    @Test
    fun exampleReportReachesTheServerWithItsFields() {
        ReporterConfig.init(app, server.address(), ContentValues(), 7, DeviceInfo(app))
        ReporterConfig.reportData("level_end", levelEnd, true)

        waitFor("level_end row") { newRows().any { it.table == "level_end" } }
        val row = newRows().single { it.table == "level_end" }
        assertEquals(mapOf("level" to 12, "passed" to true, "stars" to 3, "mode" to "classic"), row.fields)
        assertEquals(app.packageName, row.common["_package"])
        assertEquals("socket", row.via)
    }

    @Test
    fun withTheServerDownTheRowWaitsInTheCacheAndGoesOutOnTheNextUpload() {
        server.stop()
        try {
            ReporterConfig.init(app, server.address(), ContentValues(), 7, DeviceInfo(app))
            ReporterConfig.reportData("level_end", levelEnd, true)
            waitFor("cached level_end row") { urgentCache.any { it.name.startsWith("level_end_") } }
        } finally {
            // In finally, so the remaining tests find the server up.
            server.start()
        }
        // The row is not resent on its own once the server is back; it waits for the next upload.
        assertTrue(newRows().isEmpty())

        // The app goes to the background: the library checks its cache and uploads it.
        Robolectric.buildActivity(Activity::class.java).setup().pause()

        waitFor("level_end row from the cache") { newRows().any { it.table == "level_end" } }
        val row = newRows().single { it.table == "level_end" }
        // "bulk" tells the cached upload apart from the direct "socket" send.
        assertEquals("bulk", row.via)
        assertEquals(12, row.fields["level"])
        waitFor("empty cache") { urgentCache.isEmpty() }
    }

    @Test
    fun aTableNotInKfmtIsRefused() {
        ReporterConfig.init(app, server.address(), ContentValues(), 7, DeviceInfo(app))
        ReporterConfig.reportData("level_start", levelEnd, true)
        ReporterConfig.reportData("level_end", levelEnd, true)

        waitFor("level_end row") { newRows().any { it.table == "level_end" } }
        assertEquals(listOf("level_end"), newRows().map { it.table }.filter { it != "83" })
        // The refused row is not cached either: no file is left under infoc_sdk.
        assertTrue(File(app.filesDir, "infoc_sdk").walk().none { it.isFile })
    }
}
