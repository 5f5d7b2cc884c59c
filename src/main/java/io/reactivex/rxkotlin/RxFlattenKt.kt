package io.reactivex.rxkotlin

import io.reactivex.Flowable
import io.reactivex.Observable
import io.reactivex.Single
import io.reactivex.SingleSource

/**
 * Reified cast of a Single to another type.
 */
inline fun <reified R : Any> Single<Any>.reifiedCast(): Single<R> = cast(R::class.java)

/**
 * Flatten a Single in to the current Flowable.
 */
fun <T : Any> Flowable<Single<T>>.flattenSingles(): Flowable<T> = flatMapSingle(IdentityFlowableMapper)

/**
 * Flatten the Singles emitted by the current Observable into it.
 */
fun <T : Any> Observable<Single<T>>.flattenObservables(): Observable<T> = flatMapSingle(IdentityObservableMapper)


/**
 * Merge a list of Singles into a single Flowable.
 */
fun <T : Any> Iterable<SingleSource<T>>.mergeSingles() = Single.merge(this)
