/*
 * Supplies a WebViewDialog from the JoinSheet's Koin scope in the same way as its sibling, but
 * takes its injection parameters from JoinSheetPrivacyDialogParams instead of a fixed list.
 */
package com.welmelix.sul.ui.sheet

import android.content.ComponentCallbacks
import com.welmelix.sul.ui.dialog.WebViewDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.qualifier.Qualifier

class JoinSheetWebViewInjectTwo(sheet: JoinSheet) : Function0<WebViewDialog> {

    private val owner: ComponentCallbacks = sheet
    private val qualifier: Qualifier? = null
    private val parametersFactory = JoinSheetPrivacyDialogParams

    override fun invoke(): WebViewDialog {
        val scope = owner.getKoinScope()
        return scope.get(WebViewDialog::class, qualifier, parametersFactory)
    }
}
