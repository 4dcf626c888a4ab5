/*
 * Wraps a single non-null Data value as a read-only property.
 */
package com.welmelix.sul.repo.result

data class ZaloPicture(
        val data: Data
)
