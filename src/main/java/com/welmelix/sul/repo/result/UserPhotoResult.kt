/*
 * Holds two nullable vehicle file strings with the overridden BaseImpl status fields; as a data
 * class, equality compares all six properties.
 */
package com.welmelix.sul.repo.result

data class UserPhotoResult(
    var vehicleFile1: String?,
    var vehicleFile2: String?,

    override var result: Boolean,
    override var error: String,

    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?

) : BaseImpl
