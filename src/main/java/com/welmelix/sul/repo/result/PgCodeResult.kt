/*
 * Carries a nullable Code list beside the four overridden BaseImpl properties; every field is var.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Code

data class PgCodeResult(
    var codes: List<Code>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?) :BaseImpl
