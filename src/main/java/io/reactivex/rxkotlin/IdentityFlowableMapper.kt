package io.reactivex.rxkotlin

import io.reactivex.Single

import unnamed.bvs

internal object IdentityFlowableMapper : bvs {
    /**
     * Hands each emitted Single back unchanged so flatMapSingle subscribes to it.
     */
    override fun apply(t: Any) = identity(t as Single<Any>)

    private fun <T> identity(source: Single<T>) = source
}
