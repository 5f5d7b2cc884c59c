package unnamed

/**
 * Where AppLogger's lines go; AppContext installs one at start.
 */
interface LogPrinter {
    /**
     * tag may be null, and message is non-null by its type.
     */
    fun log(priority: Int, tag: String?, message: String)
}
