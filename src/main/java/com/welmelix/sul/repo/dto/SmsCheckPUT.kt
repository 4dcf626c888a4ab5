/*
 * Holds a nullable phone and code; data class gives value equality.
 */
package com.welmelix.sul.repo.dto

data class SmsCheckPUT(
    var phone:String?
    , var code:String?
)
