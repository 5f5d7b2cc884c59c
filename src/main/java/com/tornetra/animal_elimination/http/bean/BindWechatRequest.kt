/*
 * Request holding Wechat profile fields for binding an account to Wechat, extending
 * BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

/**
 * The last four fields (city, country, language and province) default to an empty string rather
 * than null, so callers may pass only the first five arguments.
 */
class BindWechatRequest(
    private var unionId: String?, private var nickname: String?, private var appOpenid: String?,
    private var gender: String?, private var avatarUrl: String?,
    private var city: String? = "", private var country: String? = "",
    private var language: String? = "", private var province: String? = ""): BaseRequestData()
