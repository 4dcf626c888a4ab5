/*
 * Wraps a non-null list of content strings, which may be empty.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadListPOST (
    var contents: List<String>
)
