package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [Schedulers.io].
 */
class IoTransformer<T> :
    SchedulerTransformer<T?>(Schedulers.io(), AndroidSchedulers.mainThread())
