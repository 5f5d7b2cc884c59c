/*
 * Request body carrying a nullable Alipay auth code, built on the shared BaseRequestData base.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class BindAlipayRequest(private var authCode: String?)
    : BaseRequestData()
