/*
 * Carries a nullable list of Theft items with BaseImpl's properties, so a null list stays distinct
 * from an empty one.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Theft

data class TheftListResult(
        var thefts: List<Theft>?,
        override var result:Boolean,
        override var error:String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?,
) : BaseImpl
