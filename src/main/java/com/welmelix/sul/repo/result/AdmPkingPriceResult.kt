/*
 * Holds a nullable pkingPrice and returnString plus the four status fields BaseImpl requires.
 */
package com.welmelix.sul.repo.result

data class AdmPkingPriceResult(var pkingPrice: String?,var returnString: String?, override var result: Boolean, override var error: String,
                               override var isTokenExpired: Boolean?, override var isServerBlock: String?) : BaseImpl
