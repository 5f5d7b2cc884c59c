package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

/**
 * 上传userWorkId到后台
 */
class UploadUserWorkIdRequest(
    val userWorkId: String,
    val uploadUrl: String
): BaseRequestData()
