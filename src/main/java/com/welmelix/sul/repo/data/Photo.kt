/*
 * Holds one photo's identifiers and URL, all nullable, as a Parcelable value.
 */
package com.welmelix.sul.repo.data

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties.
 */
@Parcelize
data class Photo(
    var spId: String?,
    var fileKey: String?,
    var fileUrl: String?
):Parcelable
