/*
 * Pairs a nullable email with a nullable code; both stay mutable.
 */
package com.welmelix.sul.repo.dto

data class EmailCheckPUT(
    var email:String?
    , var code:String?
)
