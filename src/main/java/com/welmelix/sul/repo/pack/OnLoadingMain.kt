/*
 * Calls the given loading callback once, synchronously, on the calling coroutine's thread.
 */
package com.welmelix.sul.repo.pack

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.onLoadingMain(
    onLoading: () -> Unit
) {
    onLoading.invoke()
}
