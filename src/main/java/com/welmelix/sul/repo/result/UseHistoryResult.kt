/*
 * Bundles a list of uses with totals for time, quantity and parking, kept as strings, plus the
 * status fields from BaseImpl.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Uses

/**
 * Only totalQty has a default, "0", which applies when a caller omits it.
 */
data class UseHistoryResult(
    var uses: List<Uses>?,
    var totalUseTime: String?,
    var totalQty:String?="0",
    var totalPkingPrice:String?,
    var totalPkingDc:String?,
    var totalPkingQrDc:String?,
    override var result: Boolean,
    override var error: String ,
    override var isTokenExpired:Boolean?,
    override var isServerBlock: String?)
    : BaseImpl
