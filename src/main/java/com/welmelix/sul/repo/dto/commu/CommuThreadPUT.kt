/*
 * Carries a community thread update: location, title, content, deletion flag and optional photo
 * and video keys.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadPUT(
    var contentId: String,
    var lat: String,
    var lon: String,
    var title: String,
    var content: String,
    var isDel: String,
    var photoKey: MutableList<String>?,
    var videoKey: String? = null,
)
