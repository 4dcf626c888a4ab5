/*
 * Function object that looks up a WebViewDialog in the owner's Koin scope, with no qualifier and
 * parameters from the caller, which may be null.
 */
package com.welmelix.sul.ui.frag.main

import android.content.ComponentCallbacks
import com.welmelix.sul.ui.dialog.WebViewDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

internal class WebViewDialogInject1(private val owner: ComponentCallbacks,private val parameters: ParametersDefinition?): (() -> WebViewDialog) {
  private val qualifier: Qualifier? = null
  override operator fun invoke(): WebViewDialog {
    // The scope is fetched again on each invoke and never stored in this object.
    val scope = owner.getKoinScope()
    return scope.get<WebViewDialog>(WebViewDialog::class, qualifier, parameters )
  }
}
