package com.tornetra.animal_elimination.http.bean

/**
 * Answer of the update check: whether there is a new version, and its download.
 */
class CheckUpdateResponse(val isUpdateFlag: Boolean, val config: Config?) {

    /**
     * The outer config may be null, so these fields sit behind a null check.
     */
    class Config(
        val downUrl: String,
        val versionName: String,
        val size: String,
        val description: String,
        val isForceUpdate: Boolean
    )
}
