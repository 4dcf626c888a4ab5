/*
 * Holds a nickname and photoKey together with the BaseImpl status fields.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.result.BaseImpl

/**
 * Both of its own fields are nullable and mutable.
 */
data class CommuUserGETResult(
    var nickname:String?,
    var photoKey:String?,
    override var result:Boolean,
    override var error:String,
    override var isTokenExpired:Boolean?,
    override var isServerBlock:String?
):BaseImpl
