package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [ExecutorSchedulers.single].
 */
class SingleTransformer<T> private constructor() :
    SchedulerTransformer<T?>(ExecutorSchedulers.single(), MainThreadSchedulers.mainThread())
