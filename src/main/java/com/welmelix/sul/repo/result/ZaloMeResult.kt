/*
 * Holds nullable error, message, id and name, plus a nested ZaloPicture.
 */
package com.welmelix.sul.repo.result

data class ZaloMeResult(
        var error: String?,
        var message: String?,
        var id: String?,
        var picture: ZaloPicture?,
        var name: String?
)
