/*
 * Holds nullable view, testView and platForm values plus the four properties overridden from
 * BaseImpl.
 */
package com.welmelix.sul.repo.result

data class GoogleAdResult(
    var view:Boolean?,
    var testView:Boolean?,
    var platForm:String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?

    ):BaseImpl
