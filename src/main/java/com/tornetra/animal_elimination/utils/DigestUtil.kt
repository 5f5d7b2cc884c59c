package com.tornetra.animal_elimination.utils

import android.util.Base64
import java.io.File
import java.io.FileInputStream
import java.security.MessageDigest

/**
 * Request signing (hex MD5 of the signed text) and the MD5 of a downloaded file, Base64-encoded.
 */
class DigestUtil private constructor(private val algorithm: String) {

    /** Hex digest of the text's UTF-8 bytes; null if the algorithm is unavailable. */
    fun digest(text: String): String? {
        return try {
            // Each call gets its own MessageDigest, so the shared DIGEST holds no digest state
            // between calls.
            MessageDigest.getInstance(algorithm).digest(text.toByteArray(Charsets.UTF_8))
                .joinToString("") { String.format("%02x", it) }
        } catch (e: Exception) {
            null
        }
    }

    /** Digest of a text that the caller has already URL-encoded. */
    fun digestEncoded(encoded: String): String? = digest(encoded)

    companion object {
        @JvmField
        val DIGEST = DigestUtil("MD5")

        /** Base64 of the file's MD5, as a Content-MD5 header carries it. */
        @JvmStatic
        fun fileBase64(file: File): String? {
            return try {
                val md5 = MessageDigest.getInstance("MD5")
                FileInputStream(file).use { input ->
                    val buffer = ByteArray(8192)
                    var read = input.read(buffer)
                    while (read > 0) {
                        md5.update(buffer, 0, read)
                        read = input.read(buffer)
                    }
                }
                // Base64.DEFAULT ends the string with a line break, and the result keeps it.
                Base64.encodeToString(md5.digest(), Base64.DEFAULT)
            } catch (e: Exception) {
                // A missing or unreadable file gives null, not an exception.
                null
            }
        }
    }
}
