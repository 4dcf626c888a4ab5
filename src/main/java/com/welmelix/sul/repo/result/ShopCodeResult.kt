/*
 * Wraps a nullable list of Code with the status fields declared by BaseImpl.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Code

data class ShopCodeResult(
    var codes: List<Code>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?) : BaseImpl
