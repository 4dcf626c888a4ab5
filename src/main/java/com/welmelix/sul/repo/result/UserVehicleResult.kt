/*
 * Pairs nullable ucId and theftMsg strings with the status fields it overrides from BaseImpl.
 */
package com.welmelix.sul.repo.result

data class UserVehicleResult(
        var ucId: String?,
        var theftMsg:String?,
        override var result: Boolean,
        override var error: String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?
) : BaseImpl
