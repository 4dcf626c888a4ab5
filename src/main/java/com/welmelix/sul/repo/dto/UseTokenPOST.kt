/*
 * Holds nullable ucId and payGubun strings; destructuring follows declaration order, so ucId comes
 * first.
 */
package com.welmelix.sul.repo.dto

data class UseTokenPOST(
    var ucId: String?,
    var payGubun: String?,
)
