/*
 * Pairs a content identifier with comment text; neither field has a default.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuCommentPOST (
    var contentId: String,
    var comment: String
)
