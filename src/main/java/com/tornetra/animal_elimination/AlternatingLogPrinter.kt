/*
 * Forwards each log call to Android's Log and prefixes the tag with one of two markers that swap
 * on every call.
 */
package com.tornetra.animal_elimination

import android.util.Log

import unnamed.LogPrinter

class AlternatingLogPrinter internal constructor() : LogPrinter {

    private val prefixes = arrayOf(". ", " .")
    private var prefixIndex: Int = 0

    override fun log(priority: Int, tag: String?, message: String) {
        prefixIndex = prefixIndex xor 1
        Log.println(priority, prefixes[prefixIndex] + tag!!, message)
    }
}
