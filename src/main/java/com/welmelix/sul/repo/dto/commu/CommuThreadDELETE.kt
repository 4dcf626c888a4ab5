/*
 * Carries one content identifier as a mutable, non-null string.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadDELETE (
    var contentId: String
)
