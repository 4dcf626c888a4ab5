package com.welmelix.sul.repo.data

/**
 * icon and segmentImgLink (a model's segment image) default to null, so callers may pass only
 * codeId and codeName.
 */
data class Code(
        var codeId : String?,
        var codeName : String?,
        var icon : String? =null,
        var segmentImgLink : String? = null
)
