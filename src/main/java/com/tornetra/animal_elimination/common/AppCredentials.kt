/*
 * Holds app ids, keys, config numbers and an encoded value as string constants for the SDKs and
 * login services the app sets up. Being const val, each one is inlined into the code that reads it
 * at compile time.
 */
package com.tornetra.animal_elimination.common

object AppCredentials {
    const val AD_PLATFORM_APP_ID: String = "YOUR_AD_PLATFORM_APP_ID"
    const val CONFIG_2136: String = "2136"
    const val AD_SDK_APP_ID: String = "YOUR_AD_SDK_APP_ID"

    const val CONFIG_30135: String = "30135"
    const val MEDIA_APP_ID: String = "YOUR_MEDIA_APP_ID"
    const val CONFIG_2137: String = "2137"
    const val APP_SECRET: String = "YOUR_APP_SECRET"

    const val APP_KEY: String = "YOUR_APP_KEY"
    const val SDK_APP_ID: String = "YOUR_SDK_APP_ID"
    /**
     * The value is used exactly as written, including the character after the digits.
     */
    const val CONFIG_2139: String = "2139 "

    const val WECHAT_APP_ID: String = "YOUR_WECHAT_APP_ID"

    /**
     * Kept as one encoded string. Callers must decode it themselves before use.
     */
    const val ENCODED_VALUE: String = "MFwwDQYJKoZIhvcNAQEBBQADSwAwSAJBALyxMfPpNma9/uJRo0vWI1wrKIa7Gb5pTwqt5A9DPKGPGHP67iD4Vhde1Vx7ltuiBpjdj/ZT79bU5ut1lSGnSj0CAwEAAQ=="
    const val ACCOUNT_APP_ID: String = "YOUR_ACCOUNT_APP_ID"
}
