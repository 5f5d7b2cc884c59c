package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.newThread].
 */
class NewThreadTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.newThread(), MainThreadSchedulers.mainThread())
