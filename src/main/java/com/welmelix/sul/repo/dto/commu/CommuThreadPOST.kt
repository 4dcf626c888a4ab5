/*
 * Holds string coordinates and texts; photoKey is nullable, and videoKey defaults to null.
 */
package com.welmelix.sul.repo.dto.commu

data class CommuThreadPOST(
    var lat: String,
    var lon: String,
    var title: String,
    var content: String,
    var isDel: String,
    var photoKey: List<String>?,
    var videoKey: String? = null
)
