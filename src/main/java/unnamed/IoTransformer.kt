package unnamed

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [ExecutorSchedulers.io].
 */
class IoTransformer<T> :
    SchedulerTransformer<T?>(ExecutorSchedulers.io(), MainThreadSchedulers.mainThread())
