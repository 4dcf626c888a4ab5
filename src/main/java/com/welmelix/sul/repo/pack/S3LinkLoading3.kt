/*
 * Returns a lambda that runs onLoading each time the lambda is invoked.
 */
package com.welmelix.sul.repo.pack

internal fun s3LinkLoading3(onLoading: () -> Unit): () -> Unit = { onLoading() }
