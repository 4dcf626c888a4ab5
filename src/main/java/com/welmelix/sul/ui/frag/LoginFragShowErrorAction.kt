/*
 * Builds a deferred action that shows the result's error through showError.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.result.BaseResult

fun LoginFrag.showErrorAction(result: BaseResult): () -> Unit = { showError(result.error) }
