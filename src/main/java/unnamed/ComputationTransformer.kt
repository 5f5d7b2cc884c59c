package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [ExecutorSchedulers.computation].
 */
class ComputationTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.computation(), MainThreadSchedulers.mainThread())
