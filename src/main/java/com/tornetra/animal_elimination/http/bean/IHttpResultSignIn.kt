/*
 * Alternative response shape that has msg and success in place of message and costTime.
 */
package com.tornetra.animal_elimination.http.bean

/**
 * 签到接口，结构和其它接口不同
 */
interface IHttpResultSignIn<T> {
    val data: T
    var code: Int
    var msg: String
    var success: Boolean
}
