package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Scheduler
import io.reactivex.catch_
import io.reactivex.class_
import io.reactivex.extends_
import io.reactivex.import_
import io.reactivex.strictfp_
import io.reactivex.switch_
import io.reactivex.throw_
import io.reactivex.throws_
import io.reactivex.volatile_
import io.reactivex.while_

/**
 * Subscribes every Rx stream type on [subscribeOnScheduler] and observes it on [observeOnScheduler].
 */
abstract class SchedulerTransformer<T> protected constructor(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) : CompletableTransformer, catch_<T?, T?>, while_<T?, T?>, throws_<T?, T?>, volatile_<T?, T?> {
    /**
     * subscribeOn places the upstream work on the first scheduler, and observeOn then moves
     * emissions to the second, so downstream runs there.
     */
    override fun  apply(upstream: Completable): CompletableSource {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    /**
     * Same scheduler pair as the Completable overload, applied to the Flowable stream.
     */
    override fun  apply(upstream: Flowable<T?>): StreamPublisher<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    /**
     * Each stream type gets the same subscribe-then-observe order; swapping the calls would change
     * where downstream code runs.
     */
    override fun  apply(upstream: class_<T?>): throw_<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: import_<T?>): switch_<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: extends_<T?>): strictfp_<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }
}
