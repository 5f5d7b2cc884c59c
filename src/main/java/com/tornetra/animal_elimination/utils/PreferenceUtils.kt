/*
 * Wraps one private SharedPreferences file named share_data with typed getters and setters,
 * channel helpers and object storage. Each call fetches the file again from AppContext.instance.
 * Each write goes through apply(), so it is queued to disk and the caller does not wait. putObject
 * serializes an object with Java serialization, turns the bytes into uppercase hex with bytesToHex
 * and stores that text. getObject reverses the chain with hexToBytes and ObjectInputStream.
 * Getters without a default return an empty string, false or zero when the key is absent.
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.content.SharedPreferences
import android.text.TextUtils
import com.tornetra.animal_elimination.AppContext
import unnamed.AppLogger
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.StreamCorruptedException
import java.util.Locale

/**
 * 存储工具
 */
object PreferenceUtils {
    /**
     * Kept separate from the channel id key, so the original channel and the current channel id
     * can both be stored at once.
     */
    private const val ORIGINAL_CHANNEL_KEY = "key_original_channel"

    private const val INSTANCE_CHANNEL_KEY_PLACEHOLDER = "key_channel_id"

    private const val SHARE_DATA_NAME = "share_data"

    private fun preferences(): SharedPreferences {
        return AppContext.instance.getSharedPreferences(SHARE_DATA_NAME, Context.MODE_PRIVATE)
    }

    fun getString(key: String): String {
        return preferences().getString(key, "")!!
    }

    fun getString(key: String, defaultValue: String): String {
        return preferences().getString(key, defaultValue)!!
    }

    fun putString(key: String, value: String) {
        preferences().edit().putString(key, value).apply()
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        return preferences().getBoolean(key, defValue)
    }

    fun getBoolean(key: String): Boolean {
        return preferences().getBoolean(key, false)
    }

    fun putBoolean(key: String, value: Boolean) {
        preferences().edit().putBoolean(key, value).apply()
    }

    fun getInt(key: String): Int {
        return preferences().getInt(key, 0)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return preferences().getInt(key, defaultValue)
    }

    fun putInt(key: String, value: Int) {
        preferences().edit().putInt(key, value).apply()
    }

    fun getLong(key: String): Long {
        return preferences().getLong(key, 0)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return preferences().getLong(key, defaultValue)
    }

    fun putLong(key: String, value: Long) {
        preferences().edit().putLong(key, value).apply()
    }

    fun remove(key: String) {
        preferences().edit().remove(key).apply()
    }

    fun clear(context: Context) {
        // Removes every key in share_data, including both channel values and any objects saved by
        // putObject.
        preferences().edit().clear().apply()
    }

    fun setOriginalChannel(originalChannel: String?) {
        // A null channel is ignored, so the value stored before stays in place.
        if (originalChannel != null) {
            putString(ORIGINAL_CHANNEL_KEY, originalChannel)
        }
    }

    fun getOriginalChannel(): String {
        return getString(ORIGINAL_CHANNEL_KEY)
    }

    fun setChannelId(channel: String?) {
        if (channel != null) {
            putString(INSTANCE_CHANNEL_KEY_PLACEHOLDER, channel)
        }
    }

    fun getChannelId(): String {
        return getString(INSTANCE_CHANNEL_KEY_PLACEHOLDER)
    }

    /**
     * 保存对象
     * @param _key
     * @param obj
     */
    fun putObject(
        _key: String,
        obj: Any
    ) {
        // Any serialization failure is logged and nothing is written. This includes an object that
        // is not Serializable, because NotSerializableException is an IOException.
        try {
            val sp = preferences()
            val editor = sp.edit()
            val baos = ByteArrayOutputStream()
            val objectOutputStream = ObjectOutputStream(baos)
            objectOutputStream.writeObject(obj)
            // The stored text is hex with two characters per byte, so the entry is twice the size
            // of the serialized bytes.
            val string_base64: String? =
                bytesToHex(baos.toByteArray())
            editor.putString(_key, string_base64)
            editor.apply()
        } catch (e: IOException) {
            e.printStackTrace()
            AppLogger.log("保存obj失败")
        }
    }

    /**
     * 格式化
     * @param bytes
     * @return
     */
    fun bytesToHex(bytes: ByteArray?): String? {
        // Null input gives null and an empty array gives an empty string.
        if (bytes == null) return null
        val length = bytes.size
        if (length == 0) return ""
        val out = StringBuffer(length)
        var value: String
        for (b in bytes) {
            // Masking with 0xFF maps the signed byte into 0..255, so byte -1 gives ff and then FF.
            // A single digit, such as a for byte 10, gets a leading 0 from the check below and
            // becomes 0A.
            value = Integer.toHexString(0xFF and b.toInt())
            if (value.length < 2) {
                out.append(0)
            }
            out.append(value.uppercase(Locale.getDefault()))
        }
        return out.toString()
    }

    /**
     * 获得对象
     * @param key
     * @return
     */
    fun getObject(key: String): Any? {
        // A missing key or an empty stored string returns null without reaching the decoder.
        try {
            if (preferences().contains(key)) {
                val obj = preferences().getString(key, "")
                if (!TextUtils.isEmpty(obj)) {
                    val bytes: ByteArray? =
                        hexToBytes(obj!!)
                    val bais = ByteArrayInputStream(bytes)
                    // ObjectInputStream reads the stream header when it is constructed, so data
                    // that ObjectOutputStream did not produce fails here with
                    // StreamCorruptedException.
                    val ois = ObjectInputStream(bais)
                    // 返回反序列化得到的对象
                    return ois.readObject()
                }
            }
        } catch (e: StreamCorruptedException) {
            e.printStackTrace()
        } catch (e: IOException) {
            e.printStackTrace()
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
        }
        // 所有异常返回null
        return null
    }

    /**
     * 格式化对象
     * @param str
     * @return
     */
    private fun hexToBytes(str: String): ByteArray? {
        var src = str
        // Uppercasing first lets lowercase hex digits pass the A-F checks below.
        src = src.uppercase(Locale.getDefault())
        var d: Int

        // start index who is not white character
        var start = 0
        // end index who is not white character
        var end = src.length - 1
        // boolean detect the match of iterate character
        var matchNext = false
        // find the bound of src
        for (i in 0..end) {
            // if match not exists, then check any character is match
            d = if (matchNext) end else start
            // Trims characters whose code is at or below a space from both ends. While matchNext
            // is false, start moves past blanks. The first non-blank switches the scan to the end,
            // where end moves back until a non-blank stops the loop. For " AB ", start becomes 1
            // and end becomes 2, which leaves AB.
            val match =
                src[d].code <= ' '.code
            if (!matchNext) {
                if (match) {
                    start++
                    continue
                } else {
                    matchNext = true
                }
            } else if (match) {
                end--
            } else {
                break
            }
        }
        // cut the unused character
        src = src.subSequence(start, end + 1).toString()
        // Each byte needs two digits, so an odd count such as ABC cannot be decoded and gives
        // null.
        if (src.length % 2 != 0) {
            return null
        }
        val d2: ByteArray? = ByteArray(src.length / 2)
        var hi: Int // heigh four byte
        var lw: Int // lower four byte
        var i = 0
        // Each pair becomes one byte: the first digit times 16 plus the second. So 7F gives
        // 112+15=127, and FF gives 255, which toByte stores as -1. Any character outside 0-9 and
        // A-F makes the method return null.
        while (i < src.length) {
            var temp =
                src[i].code
            // check sign verify by ANSCII
            if ('0'.code <= temp && '9'.code >= temp) {
                // sign right
                hi =
                    (temp - '0'.code) * 16
            } else if ('A'.code <= temp && 'F'.code >= temp) {
                // sign right
                hi =
                    (temp - 'A'.code + 10) * 16
            } else {
                // wrong
                return null
            }
            temp =
                src[i + 1].code
            // check sign verify by ANSCII
            if ('0'.code <= temp && '9'.code >= temp) {
                // sign right
                lw = temp - '0'.code
            } else if ('A'.code <= temp && 'F'.code >= temp) {
                // sign right
                lw = temp - 'A'.code + 10
            } else {
                // wrong
                return null
            }
            // sum up
            d2?.set(i / 2, (hi + lw).toByte())
            i += 2
        }
        return d2
    }
}
