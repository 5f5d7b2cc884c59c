package com.tornetra.animal_elimination.http.bean

/**
 * Answer of the common filter: whether store-review content is to be hidden.
 */
class CommonFilterResponse(val isFilter: Boolean)
