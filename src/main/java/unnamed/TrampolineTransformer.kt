package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.trampoline].
 */
class TrampolineTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.trampoline(), MainThreadSchedulers.mainThread())
