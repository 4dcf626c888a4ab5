package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogWebviewBinding

/**
 * Web page for the terms (showAgreement), the privacy policy (showPrivacy) or a given url. The
 * binding loads whatever webViewVm.loadingLive holds, so a given url is put there first.
 */
class WebViewDialog : BaseBindingDialogFrag<DialogWebviewBinding>(R.layout.dialog_webview) {

    var showAgreement = false
    var showPrivacy = false
    var url: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        url?.let { webViewVm.loadingLive.value = it }
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vm = webViewVm
        return binding.root
    }
}
