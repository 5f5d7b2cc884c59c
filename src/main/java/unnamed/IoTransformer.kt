package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers as MainThreadSchedulers
import io.reactivex.schedulers.Schedulers as ExecutorSchedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the
 * [ExecutorSchedulers.io].
 */
class IoTransformer<T> :
    SchedulerTransformer<T?>(ExecutorSchedulers.io(), MainThreadSchedulers.mainThread())
