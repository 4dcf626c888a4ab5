/*
 * Mutable data holder for a single comment identifier string.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuCommentDELETE (
    var commentId: String
)
