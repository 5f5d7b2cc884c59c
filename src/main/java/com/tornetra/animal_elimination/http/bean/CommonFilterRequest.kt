/*
 * Request carrying a single integer type code, extending BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class CommonFilterRequest(private var type: Int): BaseRequestData()
