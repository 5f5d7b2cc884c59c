package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [Schedulers.newThread].
 */
class NewThreadTransformer<T> private constructor() :
    SchedulerTransformer<T?>(Schedulers.newThread(), AndroidSchedulers.mainThread())
