/*
 * Wraps onLoading in a new lambda; building it does not run the callback.
 */
package com.welmelix.sul.repo.pack

internal fun referrerLoading2(onLoading: () -> Unit): () -> Unit = { onLoading() }
