/*
 * Request carrying feedback text and a contact value, both nullable, extending BaseRequestData.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData

class FeedbackRequest(private var content: String?, private var contact: String?)
    : BaseRequestData()
