/*
 * Implements BaseImpl with only the status fields and carries no payload.
 */
package com.welmelix.sul.repo.result

data class BaseResult(override var result: Boolean, override var error: String,
                      override var isTokenExpired: Boolean?, override var isServerBlock: String?
):BaseImpl
