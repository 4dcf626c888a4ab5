/*
 * Holds one photo's id, file key and URL, made Parcelable by Parcelize.
 */
package com.welmelix.sul.repo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class UseHistoryPhoto(
    var spId: String?,
    var fileKey: String?,
    var fileUrl: String?,
) : Parcelable
