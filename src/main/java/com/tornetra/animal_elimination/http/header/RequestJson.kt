/*
 * Serializable wrapper that pairs a request payload with two integer handle fields.
 */
package com.tornetra.animal_elimination.http.header

import java.io.Serializable

/**
 * 用于request提交时用
 */
class RequestJson<T>(var data: T) : Serializable {
    var shandle = 0
    var handle = 0
}
