/*
 * Holds oriLoginPw and loginPw strings, both nullable, without default values.
 */
package com.welmelix.sul.repo.dto

data class UserPwPUT(
    var oriLoginPw: String?,
    var loginPw:        String? )
