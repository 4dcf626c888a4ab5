/*
 * Suspend invoke operator that calls the stored onLoading callback once, without itself
 * suspending.
 */
package com.welmelix.sul.repo.pack

import kotlinx.coroutines.CoroutineScope

internal class URepoOnLoadingMain1(private val onLoading:() -> Unit) {
    suspend operator fun invoke(scope: CoroutineScope) {
        onLoading()
    }
}
