/*
 * Holds a content identifier plus preLike and isLike, all kept as strings, not booleans.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadLikePUT(
    var contentId: String,
    var preLike: String,
    var isLike: String
)
