/*
 * Supplies request headers by turning AppContext's header object into JSON text with Gson, then
 * parsing that text into a JSONObject.
 */
package com.tornetra.animal_elimination

import android.text.TextUtils

import com.google.gson.Gson
import com.obraren.sceneadsdk.adcore.core.RequestHeaderProvider

import org.json.JSONException
import org.json.JSONObject

internal object AppContextHeaderSource : RequestHeaderProvider {
    override fun getRequestHeader(): JSONObject? {
        val headerJsonString = Gson().toJson(AppContext.getRequestHeader())
        // Stays null when the Gson output is empty or cannot be parsed, so callers get null
        // instead of an exception.
        var result: JSONObject? = null
        if (!TextUtils.isEmpty(headerJsonString))
            try {
                result = JSONObject(headerJsonString)
            } catch (e: JSONException) {
                e.printStackTrace()
            }


        return result
    }
}
