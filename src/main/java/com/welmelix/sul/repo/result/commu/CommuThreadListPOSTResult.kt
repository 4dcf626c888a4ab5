/*
 * Mirrors CommuThreadListGETResult: a CommuContent list plus the BaseImpl status fields.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.repo.result.BaseImpl

/**
 * Its generated equals never matches a CommuThreadListGETResult, even when every value is
 * identical.
 */
data class CommuThreadListPOSTResult(
    var contents:List<CommuContent>?,
    override var result:Boolean,
    override var error:String,
    override var isTokenExpired:Boolean?,
    override var isServerBlock:String?
):BaseImpl
