/*
 * Bundles a user's account details and vehicles with BaseImpl's status fields, and can be passed
 * between Android components.
 */
package com.welmelix.sul.repo.result

import android.os.Parcelable

import com.welmelix.sul.repo.data.Vehicle

import kotlinx.parcelize.Parcelize

/**
 * Parcelize generates the Parcelable code from the constructor properties, so all of them,
 * including the overridden status fields, are written.
 */
@Parcelize
data class UserResult(
    var loginId: String?,
    var userId: String?,
    var phone: String?,
    var email: String?,
    var licenseFileUrl: String?,
    var isPush: String?,
    var crtDt: String?,
    var udtDt: String?,
    var vehicles: List<Vehicle>?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?
) : Parcelable, BaseImpl
