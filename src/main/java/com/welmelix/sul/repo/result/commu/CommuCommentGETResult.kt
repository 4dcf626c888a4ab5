/*
 * Carries a GET response's comment list, which may be null, alongside the result, error,
 * token-expiry and server-block fields that BaseImpl requires.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.data.CommuComment
import com.welmelix.sul.repo.result.BaseImpl

data class CommuCommentGETResult(
    var comments: List<CommuComment>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
): BaseImpl
