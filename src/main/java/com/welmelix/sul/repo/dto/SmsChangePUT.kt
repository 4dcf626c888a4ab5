/*
 * Pairs a nullable phone with a nullable scId, both reassignable after construction.
 */
package com.welmelix.sul.repo.dto

data class SmsChangePUT(
    var phone:String?
    , var scId:String?
)
