/*
 * Factory that returns a new IoTransformer on each call.
 */
package unnamed

object SchedulerTransformers {
    fun <T> ioTransformer(): IoTransformer<T> {
        return IoTransformer()
    }
}
