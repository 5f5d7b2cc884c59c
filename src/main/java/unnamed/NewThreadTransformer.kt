package unnamed

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.newThread].
 */
class NewThreadTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.newThread(), MainThreadSchedulers.mainThread())
