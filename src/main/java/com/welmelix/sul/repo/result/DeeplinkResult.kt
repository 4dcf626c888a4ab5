/*
 * Carries a nullable link string together with the BaseImpl status fields.
 */
package com.welmelix.sul.repo.result

data class DeeplinkResult(var link: String?,override var result: Boolean,override var error: String,
                          override var isTokenExpired: Boolean?, override var isServerBlock: String?
): BaseImpl
