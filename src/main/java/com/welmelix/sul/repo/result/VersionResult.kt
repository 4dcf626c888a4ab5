/*
 * Holds os, the current versionName and versionCode, and the required reqVersionName and
 * reqVersionCode, with the status fields overridden from BaseImpl.
 */
package com.welmelix.sul.repo.result

data class VersionResult(
        var os: String?,
        var versionName: String?,
        var versionCode: Int,
        var reqVersionName: String?,
        var reqVersionCode: Int,
        override var result: Boolean,
        override var error: String,
        override var isTokenExpired: Boolean?,
        override var isServerBlock: String?
) : BaseImpl
