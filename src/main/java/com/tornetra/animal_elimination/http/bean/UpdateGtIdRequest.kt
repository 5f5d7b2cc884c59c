/*
 * Request with an integer type and a string id as public mutable properties, extending
 * BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class UpdateGtIdRequest(var gt_type: Int, var gt_cid: String): BaseRequestData()
