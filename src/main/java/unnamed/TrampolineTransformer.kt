package unnamed

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * A [SchedulerTransformer] instance that subscribes on the provided
 * [Schedulers.trampoline].
 */
class TrampolineTransformer<T> private constructor() :
    SchedulerTransformer<T?>(Schedulers.trampoline(), AndroidSchedulers.mainThread())
