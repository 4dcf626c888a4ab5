/*
 * Pairs a nullable list of Code items with the four BaseImpl status fields.
 */
package com.welmelix.sul.repo.result

import com.welmelix.sul.repo.data.Code

data class CodeResult(var codes: List<Code>?,override var result: Boolean,override var error: String,
                      override var isTokenExpired: Boolean?, override var isServerBlock: String?
): BaseImpl
