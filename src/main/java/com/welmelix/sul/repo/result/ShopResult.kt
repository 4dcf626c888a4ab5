/*
 * Pairs a nullable Shop and a nullable Sec list with BaseImpl's status fields; all properties are
 * mutable.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Sec
import com.welmelix.sul.repo.data.Shop

data class ShopResult(
    var shop: Shop?,
    var sec: List<Sec>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?) : BaseImpl
