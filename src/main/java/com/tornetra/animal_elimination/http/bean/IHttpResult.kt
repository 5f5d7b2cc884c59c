/*
 * Common shape of responses, with a read-only payload plus mutable code, cost time and message;
 * HttpResult and HttpResultList implement it.
 */
package com.tornetra.animal_elimination.http.bean

/**
 * 接口返回结构
 */
interface IHttpResult<T> {
    val data: T
    var code: Int
    var costTime: Int
    var message: String
}
