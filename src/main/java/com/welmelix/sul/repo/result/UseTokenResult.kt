/*
 * Carries a token response with its Use record; @Parcelize generates the Parcelable code, so the
 * whole result, BaseImpl status fields included, can cross Android parcels.
 */
package com.welmelix.sul.repo.result

import android.os.Parcelable
import com.welmelix.sul.repo.data.Use
import kotlinx.parcelize.Parcelize

@Parcelize
data class UseTokenResult(
    var qrtId: String?,
    var token: String?,
    var qrtCrtDt: String?,
    var use: Use?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,

    override var isServerBlock: String?,
) : Parcelable, BaseImpl
