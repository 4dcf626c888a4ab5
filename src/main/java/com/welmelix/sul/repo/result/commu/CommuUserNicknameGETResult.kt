/*
 * Carries a nickname-check response: the nullable nickCheck value alongside the result, error,
 * token-expiry and server-block fields BaseImpl requires.
 */
package com.welmelix.sul.repo.result.commu

import com.welmelix.sul.repo.result.BaseImpl

data class CommuUserNicknameGETResult(
    var nickCheck : String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : BaseImpl
