/*
 * Carries one community thread's data from a GET response, together with the result, error,
 * token-expiry and server-block fields that BaseImpl requires.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.result.BaseImpl

/**
 * lat, lon, the counts, isLike and the timestamps are all held as strings, so callers must parse
 * them before doing arithmetic or comparisons; photoKey is a list that may be null.
 */
data class CommuThreadGETResult(
    var lat: String,
    var lon: String,
    var userId: String,
    var userName: String?,
    var userPhoto: String?,
    var contentTitle: String?,
    var contentText: String?,
    var photoKey: List<String>?,
    var videoKey: String?,
    var viewCnt: String,
    var isLike: String,
    var likeCnt: String,
    var hateCnt: String,
    var isDel: String?,
    var crtDt: String,
    var udtDt: String,
    var commentCnt: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
):BaseImpl
