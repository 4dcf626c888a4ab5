/*
 * Shows a web page in a fragment, titled from its navigation arguments. onCreateView binds the
 * view model, allows mixed content and accepts both first- and third-party cookies. It also
 * attaches custom chrome and view clients, which report back through the OnWebViewImpl methods;
 * only progress reaches the view model. The back handler is added in onStart and removed in
 * onStop, so it only acts while the fragment is started. It steps back through the web history
 * before leaving the screen.
 */
package com.welmelix.sul.ui.frag

import com.welmelix.sul.ui.dialog.ScrollChangeListener
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.WebSettings
import androidx.activity.OnBackPressedCallback
import androidx.navigation.fragment.navArgs
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.databinding.FragWebviewBinding
import com.welmelix.sul.impl.OnWebViewImpl
import com.welmelix.sul.ui.custom.CustomWebChromeClient
import com.welmelix.sul.ui.custom.CustomWebViewClient
import com.welmelix.sul.ui.vm.WebViewVM

class WebViewFrag: BaseBindingFrag<FragWebviewBinding>(R.layout.frag_webview), OnWebViewImpl {
    companion object {
        const val defaultIndex = 0
    }
    override fun onStart() {
        super.onStart()
        // onStart adds the callback each time, and the removal in onStop stops copies from piling
        // up.
        requireActivity().onBackPressedDispatcher.addCallback(backPressedCallback)
    }

    override fun onStop() {
        backPressedCallback.remove()
        super.onStop()
    }

    /** navArgs */
    private val navArgs by navArgs<WebViewFragArgs>()

    /** back btn */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        // Web history is used first; handleBackPress runs only when the page cannot go back.
        override fun handleOnBackPressed() {
            if (binding.webView.canGoBack()) binding.webView.goBack()
            else handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the lifecycle owner lets LiveData bound in the layout, such as the progress
        // value, update the views.
        binding.lifecycleOwner = this
        binding.frag = this
        binding.vmWebView = vmWebView

        binding.webView.setOnScrollChangeListener(ScrollChangeListener(0))

        /** 설정 */
        val set = binding.webView.settings
        set.mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW

        /** 쿠키 설정 */
        val cookieManager = CookieManager.getInstance()
        cookieManager.setAcceptCookie(true)
        cookieManager.setAcceptThirdPartyCookies(binding.webView, true)

        binding.webView.setOnWebViewListener(this)

        /** 웹뷰 제어 설정 */
        /** 크롬 웹뷰 지정 */
        binding.webView.webChromeClient = CustomWebChromeClient(requireActivity(), this)
        /** 웹뷰 제어 설정 */
        binding.webView.webViewClient = CustomWebViewClient(requireContext(), this)

        binding.webView.configureSettings()

        return binding.root
    }

    override fun onPageStart() {}

    override fun onPageError() {}

    override fun onProgressChanged(newProgress: Int) {
        // Passes each progress report from the chrome client into the view model, where the layout
        // reads it.
        vmWebView.progress.value = newProgress
    }

    override fun onFinish() {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The state handed to the superclass always has dont_use_back_button set to true. When
        // there is no saved state, a new Bundle is created to carry it.
        super.onViewCreated(view, (savedInstanceState ?: Bundle()).apply { this.putBoolean("dont_use_back_button", true) })

        /** 타이틀 설정 */
        binding.title.text = navArgs.title
    }
}
