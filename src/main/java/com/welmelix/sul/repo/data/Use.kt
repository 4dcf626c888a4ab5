/*
 * Pairs a use id and time string with its Shop, made Parcelable by Parcelize.
 */
package com.welmelix.sul.repo.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class Use(
    var useId: String?,
    var strDt: String?,
    var shop: Shop?,
) : Parcelable
