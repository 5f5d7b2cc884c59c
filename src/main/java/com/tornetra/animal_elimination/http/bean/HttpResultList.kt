/*
 * Response wrapper for paged lists, with the same four IHttpResult fields plus paging state.
 */
package com.tornetra.animal_elimination.http.bean

open class HttpResultList<T>(
    override val data: T,
    override var code: Int,
    override var costTime: Int,
    override var message: String,
) : IHttpResult<T> {
    /**
     * The paging fields are not set by the constructor, so they start at 0, false or null and keep
     * those values unless assigned after creation.
     */
    var currPage = 0
    var pageSize = 0
    var hasNext = false
    var total = 0

    var contentId: String? = null
}
