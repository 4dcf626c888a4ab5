/*
 * Wraps a nullable list of Shop with the status fields declared by BaseImpl.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Shop

data class ShopListResult(
    var shops: List<Shop>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?) : BaseImpl
