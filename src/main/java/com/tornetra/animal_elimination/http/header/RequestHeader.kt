/*
 * Mutable holder of the client's request header values, exposed to callers as a string map through
 * pheadMap.
 */
package com.tornetra.animal_elimination.http.header

import java.util.TreeMap

class RequestHeader {
    /**
     * 协议版本,从1开始递增
     */
    var pversion = 1

    var original_channel: String? = null

    /**
     * 平台
     */
    var platform = "android"

    /**
     * 渠道
     */
    var channel: String? = null

    var type = 2

    /**
     * 品牌
     */
    var brand: String? = null

    /**
     * 城市id
     */
    var cityid = "-1"

    /**
     * 经度
     */
    var lng = -1.0

    /**
     * 纬度
     */
    var lat = -1.0

    /**
     * 当前设备id
     */
    var phoneid: String? = null

    /**
     * 产品id
     */
    var prdid = ""

    /**
     * 手机型号
     */
    var phone: String? = null

    /**
     * 手机号码
     */
    var phoneNumber = ""

    /**
     * 客户端版本号，从1开始递增
     */
    var cversion = 0

    /**
     * 客户端版本号
     */
    var cversionname: String? = null

    /**
     * 系统版本号
     */
    var sys: String? = null

    /**
     * dpi
     */
    var dpi: String? = null

    /**
     * 唯一标识
     */
    var deviceid: String? = null
    var userid: String? = null

    /**
     * access_token
     */
    var access_token: String? = null

    var lang: String? = null

    /**
     * 用户分享邀请码
     */
    var shareCode: String? = null

    var eight_user_type = 0

    var oaid: String? = null
    var imei: String? = null
    var imsi: String? = null
    var gt_type = 0
    var gt_cid = ""
    var shumeng_query_id: String? = null
    var ab_user_type: String? = null
    var user_works_count = 0
    var sign_start_from = 0
    /**
     * Builds a new TreeMap on each read, so keys come out sorted and later field changes show up
     * on the next read. Only some fields go in: type, cityid, lng, lat, phoneNumber, userid, lang,
     * shareCode, gt_type, gt_cid, user_works_count and sign_start_from are left out.
     */
    val pheadMap: Map<String, String?>
        get() {
            val map: MutableMap<String, String?> = TreeMap()
            map["pversion"] = pversion.toString()
            map["phoneid"] = phoneid
            map["cversion"] = cversion.toString()
            map["cversionname"] = cversionname
            // Calls toString on the nullable channel, so a null channel becomes the text "null"
            // rather than a null value.
            map["channel"] = channel.toString()
            map["dpi"] = dpi
            // A missing IMSI, IMEI, OAID, ab_user_type or shumeng_query_id is sent as an empty
            // string, while phoneid, dpi, access_token and similar fields go in as they are and
            // may be null.
            map["imsi"] = if (imsi == null) "" else imsi
            map["imei"] = if (imei == null) "" else imei
            map["sys"] = sys
            map["phone"] = phone
            map["access_token"] = access_token
            map["platform"] = platform
            map["brand"] = brand
            map["prdid"] = prdid
            map["original_channel"] = original_channel
            map["deviceid"] = deviceid
            map["oaid"] = if (oaid == null) "" else oaid
            map["ab_user_type"] = if (ab_user_type == null) "" else ab_user_type
            map["shumeng_query_id"] = if (shumeng_query_id == null) "" else shumeng_query_id
            map["eight_user_type"] = eight_user_type.toString()
            return map
        }
}
