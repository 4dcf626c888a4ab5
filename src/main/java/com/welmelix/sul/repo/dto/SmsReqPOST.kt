/*
 * Holds a nullable phone and isJoin string; omitting isJoin yields "0".
 */
package com.welmelix.sul.repo.dto

data class SmsReqPOST(
    var phone:String?
    , var isJoin:String?="0"
)
