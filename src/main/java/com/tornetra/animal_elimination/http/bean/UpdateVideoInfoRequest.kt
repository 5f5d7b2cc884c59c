/*
 * Mutable request describing a video and its cover images; three constructors set different
 * subsets of the fields and leave the rest null.
 */
package com.tornetra.animal_elimination.http.bean

import com.tornetra.animal_elimination.http.header.BaseRequestData
import java.io.Serializable

/**
 * There is no primary constructor, so each secondary constructor implicitly calls the no-argument
 * BaseRequestData constructor.
 */
class UpdateVideoInfoRequest : BaseRequestData, Serializable {
    constructor(
        videoId: String?,
        coverUrl: String?,
        sharePicUrl: String?,
        coverUrlShort: String?
    ) {
        // The null property initializers run before this body, so the values assigned here are
        // kept even though the declarations come later in the class.
        this.videoId = videoId
        this.coverUrl = coverUrl
        this.sharePicUrl = sharePicUrl
        this.coverUrlShort = coverUrlShort
    }

    constructor(
        id: String?,
        videoId: String?,
        coverUrl: String?,
        sharePicUrl: String?,
        coverUrlShort: String?
    ) {
        // Does the same as the first constructor, but also sets id.
        this.id = id
        this.videoId = videoId
        this.coverUrl = coverUrl
        this.sharePicUrl = sharePicUrl
        this.coverUrlShort = coverUrlShort
    }

    /**
     * With this constructor, sharePicUrl and coverUrlShort stay null.
     */
    constructor(id: String?, videoId: String?, coverUrl: String?) {
        this.id = id
        this.videoId = videoId
        this.coverUrl = coverUrl
    }

    /**
     * With the four-argument constructor, id stays null; no constructor sets coverGifUrl.
     */
    var id: String? = null
    var videoId: String? = null
    var coverUrl: String? = null
    var sharePicUrl: String? = null
    var coverUrlShort: String? = null

    /**
     * gif封面 url
     */
    var coverGifUrl: String? = null
}
