/*
 * Implements all five RxJava transformer interfaces with one rule, so the same instance can be
 * passed to compose on a Completable, Flowable, Maybe, Observable or Single. Subclasses only
 * choose the two schedulers.
 */
package unnamed

import io.reactivex.Completable
import io.reactivex.CompletableSource
import io.reactivex.CompletableTransformer
import io.reactivex.Flowable
import io.reactivex.Scheduler
import org.reactivestreams.Publisher
import io.reactivex.FlowableTransformer
import io.reactivex.Maybe
import io.reactivex.Single
import io.reactivex.Observable
import io.reactivex.SingleSource
import io.reactivex.ObservableSource
import io.reactivex.MaybeSource
import io.reactivex.ObservableTransformer
import io.reactivex.SingleTransformer
import io.reactivex.MaybeTransformer

/**
 * Subscribes every Rx stream type on [subscribeOnScheduler] and observes it on [observeOnScheduler].
 */
abstract class SchedulerTransformer<T> protected constructor(
    private val subscribeOnScheduler: Scheduler,
    private val observeOnScheduler: Scheduler
) : CompletableTransformer, FlowableTransformer<T?, T?>, MaybeTransformer<T?, T?>, ObservableTransformer<T?, T?>, SingleTransformer<T?, T?> {
    /**
     * subscribeOn sets the thread where the upstream is subscribed and its work starts; observeOn
     * then moves downstream signals such as onNext, onSuccess, onError and onComplete onto
     * observeOnScheduler, which is the main thread in every subclass shown.
     */
    override fun  apply(upstream: Completable): CompletableSource {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: Flowable<T?>): Publisher<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: Maybe<T?>): MaybeSource<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: Observable<T?>): ObservableSource<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }

    override fun  apply(upstream: Single<T?>): SingleSource<T?> {
        return upstream.subscribeOn(subscribeOnScheduler).observeOn(observeOnScheduler)
    }
}
