/*
 * Pairs a comment identifier with comment text; both must be supplied.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuCommentPUT (
    var commentId: String,
    var comment: String
)
