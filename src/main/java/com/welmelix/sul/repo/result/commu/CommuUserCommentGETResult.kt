/*
 * Pairs a user's id and name with a list of CommuComment, plus the BaseImpl status fields.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.data.CommuComment
import com.welmelix.sul.repo.result.BaseImpl

/**
 * Each non-status field is nullable.
 */
data class CommuUserCommentGETResult(
    var userId:String?,
    var userName:String?,
    var comments:List<CommuComment>?,
    override var result:Boolean,
    override var error:String,
    override var isTokenExpired:Boolean?,
    override var isServerBlock:String?
):BaseImpl
