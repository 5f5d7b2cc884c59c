package unnamed

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.single].
 */
class SingleTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.single(), MainThreadSchedulers.mainThread())
