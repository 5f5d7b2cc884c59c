package unnamed

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [ExecutorSchedulers.computation].
 */
class ComputationTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.computation(), MainThreadSchedulers.mainThread())
