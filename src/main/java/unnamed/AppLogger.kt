package unnamed

import android.util.Log

/**
 * The app's log: every line goes to the installed LogPrinter under one tag.
 */
object AppLogger {

    private const val TAG = "AnimalElimination"

    /**
     * Writes to the Android log by default; setPrinter replaces this for every later call.
     */
    private var printer: LogPrinter = object : LogPrinter {
        override fun log(priority: Int, tag: String?, message: String) {
            Log.println(priority, tag, message)
        }
    }

    @JvmStatic
    fun setPrinter(printer: LogPrinter) {
        this.printer = printer
    }

    @JvmStatic
    fun log(message: String) = printer.log(Log.DEBUG, TAG, message)

    /**
     * Uses the caller's tag instead of TAG, still at DEBUG level.
     */
    @JvmStatic
    fun log(tag: String, message: String) = printer.log(Log.DEBUG, tag, message)

    @JvmStatic
    fun info(message: String) = printer.log(Log.INFO, TAG, message)

    @JvmStatic
    fun error(message: String) = printer.log(Log.ERROR, TAG, message)

    /**
     * The same as error(): ERROR level under the app tag.
     */
    @JvmStatic
    fun logError(message: String) = error(message)
}
