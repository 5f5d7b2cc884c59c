package io.reactivex.rxkotlin

import io.reactivex.Single

import unnamed.bvs

internal object IdentityObservableMapper : bvs {
    /**
     * Same identity mapping for Observable streams; a non-Single item fails the cast.
     */
    override fun apply(t: Any) = identity(t as Single<Any>)

    private fun <T> identity(source: Single<T>) = source
}
