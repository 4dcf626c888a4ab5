package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogPayWebBinding
import com.welmelix.sul.impl.OnWebViewImpl
import com.welmelix.sul.ui.custom.CustomWebViewPayClient

/**
 * Payment page; the binding loads the pay URL that PaySheet put in webViewVm.errorLive.
 * [CustomWebViewPayClient] hands a payment app's link to that app and reports the return to the own site.
 */
class PayWebDialog : BaseBindingDialogFrag<DialogPayWebBinding>(R.layout.dialog_pay_web), OnWebViewImpl {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vmWebView = webViewVm
        binding.webView.configureSettings()
        binding.webView.webViewClient = CustomWebViewPayClient(requireContext(), this)
        return binding.root
    }

    /** The pay page returned to the own site: closing shows PaySheet again, whose paid check follows. */
    override fun onPageStart() = dismissAllowingStateLoss()

    override fun onPageError() {}

    override fun onProgressChanged(newProgress: Int) {}

    override fun onFinish() {}
}
