package unnamed

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.trampoline].
 */
class TrampolineTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.trampoline(), MainThreadSchedulers.mainThread())
