/*
 * Request carrying a single ecpm value as a Double, extending BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class UploadEcpmRequest(private var ecpm: Double): BaseRequestData()
