/*
 * Holds a user's new nickname and an optional photo key.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuUserPUT(
    var nickname: String,
    var photoKey: String?,
)
