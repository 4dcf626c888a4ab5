package com.welmelix.sul.ui.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogWebviewBinding

/**
 * Web page for the terms (showAgreement), the privacy policy (showPrivacy) or a given url. The
 * binding loads whatever webViewVm.loadingLive holds, so the page is put there first. The terms and
 * the privacy policy are the rules page that the settings' policy row opens (no other page is
 * named), which also stands where a caller gives no page at all.
 */
class WebViewDialog : BaseBindingDialogFrag<DialogWebviewBinding>(R.layout.dialog_webview) {

    var showAgreement = false
    var showPrivacy = false
    var url: String? = null
    /** Run when the dialog closes (the settings' rows clear the page they put in loadingLive). */
    var onClose: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        when {
            url != null -> webViewVm.loadingLive.value = url
            showAgreement || showPrivacy || webViewVm.loadingLive.value == null -> webViewVm.loadingLive.value = RULES_URL
        }
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vm = webViewVm
        return binding.root
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        onClose?.invoke()
    }

    companion object {
        const val RULES_URL = "https://www.company.example/rules/guest/other.html"
    }
}
