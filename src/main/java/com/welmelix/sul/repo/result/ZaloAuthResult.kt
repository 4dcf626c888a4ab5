/*
 * Carries the access token, refresh token and expires_in as nullable strings.
 */
package com.welmelix.sul.repo.result

data class ZaloAuthResult(
        var access_token: String?,
        var refresh_token: String?,
        var expires_in: String?)
