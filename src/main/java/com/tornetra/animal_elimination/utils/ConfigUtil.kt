/*
 * Holds configuration hooks whose setup and reset do nothing and whose two flags always return
 * false.
 */
package com.tornetra.animal_elimination.utils

import kotlin.jvm.JvmStatic

object ConfigUtil {

    @JvmStatic
    fun setup() {
        // 暂无操作
    }

    fun reset() {
        // 暂无操作
    }

    @JvmStatic
    fun isEnabled(): Boolean {
        return false
    }

    @JvmStatic
    fun isFastMode(): Boolean {
        return false
    }
}
