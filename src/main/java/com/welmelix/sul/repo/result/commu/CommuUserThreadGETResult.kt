/*
 * Carries one user's thread listing: user id and name, a contentsCount held as a String, and a
 * nullable CommuContent list, plus BaseImpl's status fields.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.repo.result.BaseImpl

data class CommuUserThreadGETResult(
    var userId : String?,
    var userName : String?,
    var contentsCount : String?,
    var contents : List<CommuContent>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
