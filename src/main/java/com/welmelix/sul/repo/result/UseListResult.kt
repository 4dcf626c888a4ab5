/*
 * Pairs a list of uses with parking totals as strings and the status fields from BaseImpl.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Uses

/**
 * Only uses is val; every other field can be reassigned.
 */
data class UseListResult(
    val uses: List<Uses>?,
    var totalPkingPrice:String?,
    var totalPkingDc:String?,
    var totalPkingQrDc:String?,
    override var result: Boolean,
    override var error: String ,
    override var isTokenExpired:Boolean?,
    override var isServerBlock: String?)
    : BaseImpl
