/*
 * Answers questions about the device's current network through static helpers in a companion
 * object. Each helper reads the active network from ConnectivityManager at call time, and one also
 * reads TelephonyManager, so nothing is cached between calls. Most helpers return false when there
 * is no active network. The local address getter walks the network interfaces instead of asking
 * ConnectivityManager.
 */
package com.tornetra.animal_elimination.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.telephony.TelephonyManager
import java.io.IOException
import java.net.HttpURLConnection
import java.net.NetworkInterface
import java.net.SocketException
import java.net.URL

class NetworkUtils {
     companion object NetworkChecker {

        private const val timeoutMillis: Int = 3000

        var stateOne = 1
        var stateTwo = 2
        var stateThree = 3
        var stateFour = 4

        /**
         * 网络是否可用
         */
        @JvmStatic
        fun isNetworkAvailable(context: Context): Boolean {
            // Goes through the application context, unlike the type checks below, which call
            // getSystemService on the given context directly.
            val manager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            // isAvailable reports that connectivity is possible, which can be true while the
            // network is not yet connected. isNetworkConnected checks isConnected instead.
            return networkInfo != null && networkInfo.isAvailable
        }

        /**
         * 网络是否连接
         */
        fun isNetworkConnected(context: Context): Boolean {
            val manager = context.applicationContext
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            return networkInfo != null && networkInfo.isConnected
        }

        /**
         * 获取本机ip地址
         */
        @JvmStatic
        val localIpAddress: String
            get() {
                var ip = ""
                try {
                    // Scans every address of every interface, not just the active network's
                    // addresses.
                    val `enum` = NetworkInterface.getNetworkInterfaces()
                    while (`enum`.hasMoreElements()) {
                        val networkInterface = `enum`.nextElement()
                        val inetAddress = networkInterface.inetAddresses
                        while (inetAddress.hasMoreElements()) {
                            val address = inetAddress.nextElement()
                            if (!address.isLoopbackAddress) {
                                // Each non-loopback address overwrites the previous one, so the
                                // last one enumerated wins. Depending on enumeration order, this
                                // may be an IPv6 address.
                                ip = address.hostAddress.toString()
                            }
                        }
                    }
                } catch (e: SocketException) {
                    e.printStackTrace()
                }

                // Returns "" when no non-loopback address exists or when enumeration throws
                // SocketException.
                return ip
            }

        /**
         * 检查是否可以连接百度
         */
        @JvmStatic
        private fun pingBaidu(): Boolean {
            var urlConnection: HttpURLConnection? = null
            try {
                val url = URL("http://www.baidu.com")
                urlConnection = url.openConnection() as HttpURLConnection
                urlConnection.connectTimeout = timeoutMillis
                urlConnection.connect()
                return true
            } catch (ignored: IOException) {
            } finally {
                if (urlConnection != null) {
                    urlConnection.disconnect()
                }
            }
            return false
        }

        /**
         * 检查是否手机网络
         */
        @JvmStatic
        fun isMobileNetwork(context: Context): Boolean {
            val manager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            // Compares only the connection type, so a mobile network that is present but not
            // connected still gives true.
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_MOBILE
        }

        /**
         * 检查是否WiFi
         */
        @JvmStatic
        fun isWifi(context: Context): Boolean {
            val manager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val networkInfo = manager.activeNetworkInfo
            return networkInfo != null && networkInfo.type == ConnectivityManager.TYPE_WIFI
        }

        // 判断是否2G网络
        @JvmStatic
        fun is2GNetwork(context: Context): Boolean {
            val manager = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val netWorkInfo = manager.activeNetworkInfo
            // Compares only the subtype. A GPRS, EDGE or CDMA subtype gives true, while LTE or an
            // absent network gives false.
            return if (netWorkInfo != null) {
                (netWorkInfo.subtype == TelephonyManager.NETWORK_TYPE_GPRS
                        || netWorkInfo.subtype == TelephonyManager.NETWORK_TYPE_EDGE || netWorkInfo
                        .subtype == TelephonyManager.NETWORK_TYPE_CDMA)
            } else false

        }

        // 判断网络是否已连接，未连接时再判断是否3G网络
        @JvmStatic
        fun isConnectedOrThreeG(context: Context): Boolean {
            val cm = context
                    .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val tm = context
                    .getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager

            // An active network in the CONNECTED state returns true whatever its type.
            if (cm.activeNetworkInfo != null) {
                val network = cm.activeNetworkInfo
                if (network.state == NetworkInfo.State.CONNECTED) {
                    return true
                }
            }
            // Reached when there is no active network or it is not connected. The result is then
            // true only if the telephony network type is UMTS.
            return if (tm.networkType == TelephonyManager.NETWORK_TYPE_UMTS) {
                true
            } else false
        }

        /**
         * 判断是否是手机网络
         *
         * @param context 上下文环境
         * @return true or false
         */
        fun isMobileAvailable(context: Context?): Boolean {
            // A null context gives false without any lookup.
            if (context != null) {
                val manager = context
                        .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                val network = manager.activeNetworkInfo
                // All three conditions must hold: the network is active, its type is mobile, and
                // it reports isAvailable.
                return network != null && network.type == ConnectivityManager.TYPE_MOBILE && network.isAvailable
            }
            return false


        }
    }


}
