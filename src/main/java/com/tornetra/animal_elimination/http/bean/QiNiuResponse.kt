/*
 * Holds an image host, an upload token and a file name, all of them non-null.
 */
package com.tornetra.animal_elimination.http.bean

class QiNiuResponse(
    val imgHost: String,
    val token: String,
    val fileName: String,
)
