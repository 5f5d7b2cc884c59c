/*
 * Login request body built on BaseRequestData, so each instance also carries the header, timestamp
 * and signature; one constructor covers a login with a code, the other a login with the user's
 * profile fields.
 */
package com.tornetra.animal_elimination.http.header

class LoginRequestData : BaseRequestData {
    private var phone //手机号
            : String? = null
    private var type //渠道
            = 0
    private var code //微信code
            : String? = null
    private var username //用户名
            : String? = null
    private var openid
            : String? = null
    private var nickname
            : String? = null
    private var gender
            = 0
    private var headImg // 微信用户图像
            : String? = null

    constructor(type: Int, code: String) {
        this.type = type
        this.code = code
    }

    /**
     * Leaves phone and code null; any field a constructor does not set keeps its default of null
     * or 0.
     */
    constructor(type: Int, username: String, nickname: String, openid: String, gender: Int, headImg: String) {
        this.type = type
        this.username = username
        this.openid = openid
        this.nickname = nickname
        this.gender = gender
        this.headImg = headImg
    }

}
