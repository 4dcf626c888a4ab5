/*
 * Bundles an upload link, a read link and a file key with BaseImpl's status fields.
 */
package com.welmelix.sul.repo.result

data class S3LinkResult(
    var uploadLink: String?,
    var readLink: String?,
    var fileKey: String?,
    override var result: Boolean,
    override var error: String,
    override var isTokenExpired: Boolean?,
    override var isServerBlock: String?) : BaseImpl
