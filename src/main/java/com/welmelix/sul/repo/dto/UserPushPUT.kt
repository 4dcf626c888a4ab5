/*
 * Holds nullable token and os strings; neither has a default value.
 */
package com.welmelix.sul.repo.dto

data class UserPushPUT(
    var token: String?,
    var os: String?,
)
