package com.tornetra.animal_elimination.common

/**
 * 全局事件
 */
class EventMessage<T>(var code: Int, val data: T? = null)
