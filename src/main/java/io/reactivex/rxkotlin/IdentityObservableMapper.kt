/*
 * Returns each Single that flattenObservables passes through Observable.flatMapSingle unchanged;
 * the cast checks only that it is a Single.
 */
package io.reactivex.rxkotlin

import io.reactivex.Single

import io.reactivex.functions.Function

internal object IdentityObservableMapper : Function<Any, Single<Nothing>> {
    override fun apply(t: Any) = identity(t as Single<Nothing>)

    private fun <T> identity(source: Single<T>) = source
}
