package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher as StreamPublisher
import io.reactivex.FlowableTransformer as catch_
import io.reactivex.Maybe as class_
import io.reactivex.Single as extends_
import io.reactivex.Observable as import_
import io.reactivex.SingleSource as strictfp_
import io.reactivex.ObservableSource as switch_
import io.reactivex.MaybeSource as throw_
import io.reactivex.ObservableTransformer as throws_
import io.reactivex.SingleTransformer as volatile_
import io.reactivex.MaybeTransformer as while_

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
