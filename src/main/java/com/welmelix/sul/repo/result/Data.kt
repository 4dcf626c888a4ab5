/*
 * Immutable holder of one non-null url; it does not implement BaseImpl.
 */
package com.welmelix.sul.repo.result

data class Data (
    val url: String
)
