/*
 * Status contract shared by the result classes; every property is a mutable var.
 */
package com.welmelix.sul.repo.result

interface BaseImpl {
    var result: Boolean
    var error: String
    var isTokenExpired: Boolean?
    var isServerBlock: String?
}
