/*
 * Groups four nullable strings; destructuring yields loginId, phone, scId, loginPw in that order.
 */
package com.welmelix.sul.repo.dto

data class UserFindPwPOST(
    var loginId: String?,
    var phone: String?,
    var scId: String?,
    var loginPw: String?,
)
