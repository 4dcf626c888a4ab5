/*
 * Carries loginPw, email and code as nullable, mutable strings together.
 */
package com.welmelix.sul.repo.dto

data class EmailChangePUT(
    var loginPw:String?
    , var email:String?
    , var code:String?
)
