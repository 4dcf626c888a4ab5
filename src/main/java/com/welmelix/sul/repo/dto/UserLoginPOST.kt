/*
 * Holds login type, id and password; all three must be passed, though nullable.
 */
package com.welmelix.sul.repo.dto

data class UserLoginPOST (
    var loginType : String?,
    var loginId : String?,
    var loginPw : String?,
)
