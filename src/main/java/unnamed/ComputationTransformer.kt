package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [Schedulers.computation].
 */
class ComputationTransformer<T> private constructor() :
    SchedulerTransformer<T?>(Schedulers.computation(), AndroidSchedulers.mainThread())
