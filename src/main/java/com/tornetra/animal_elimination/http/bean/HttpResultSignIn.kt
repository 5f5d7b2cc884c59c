package com.tornetra.animal_elimination.http.bean

/**
 * 签到接口 单独结构
 */
data class HttpResultSignIn<T>(
    override val data: T,
    override var code: Int,
    override var msg: String,
    override var success: Boolean
) : IHttpResultSignIn<T>
