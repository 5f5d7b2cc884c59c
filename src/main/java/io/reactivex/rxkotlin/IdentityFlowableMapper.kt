/*
 * Returns each Single that flattenSingles passes through flatMapSingle unchanged, checking only
 * that it is a Single.
 */
package io.reactivex.rxkotlin

import io.reactivex.Single

import io.reactivex.functions.Function

internal object IdentityFlowableMapper : Function<Any, Single<Nothing>> {
    override fun apply(t: Any) = identity(t as Single<Nothing>)

    private fun <T> identity(source: Single<T>) = source
}
