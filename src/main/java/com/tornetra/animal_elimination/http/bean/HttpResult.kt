/*
 * Generic response wrapper that implements IHttpResult with a payload, status code, cost time and
 * message.
 */
package com.tornetra.animal_elimination.http.bean

data class HttpResult<T>(
    override val data: T,
    override var code: Int,
    override var costTime: Int,
    override var message: String,
) : IHttpResult<T>
