/*
 * Carries a comment identifier with a report string; both are required.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuCommentReportPOST (
    var commentId: String,
    var report: String
)
