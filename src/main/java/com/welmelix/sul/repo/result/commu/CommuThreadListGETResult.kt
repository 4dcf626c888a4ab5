/*
 * Carries a list of CommuContent alongside the shared BaseImpl status fields.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.repo.result.BaseImpl

/**
 * Every property is mutable, and contents may be null.
 */
data class CommuThreadListGETResult(
    var contents:List<CommuContent>?,
    override var result:Boolean,
    override var error:String,
    override var isTokenExpired:Boolean?,
    override var isServerBlock:String?
):BaseImpl
