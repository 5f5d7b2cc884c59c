package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [Schedulers.single].
 */
class SingleTransformer<T> private constructor() :
    SchedulerTransformer<T?>(Schedulers.single(), AndroidSchedulers.mainThread())
