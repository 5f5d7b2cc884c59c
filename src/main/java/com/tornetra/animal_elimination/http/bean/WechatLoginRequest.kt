/*
 * Request carrying Wechat login profile data as read-only properties, extending BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class WechatLoginRequest(
    val appOpenid: String?,
    val avatarUrl: String?,
    val city: String?,
    val country: String?,
    val gender: Int,
    val language: String?,
    val nickname: String?,
    val province: String?,
    val unionId: String?
): BaseRequestData()
