/*
 * Pairs a content id with report text for reporting a thread.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadReportPOST(
    var contentId: String,
    var report: String,
)
