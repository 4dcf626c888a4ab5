/*
 * Shows the event page named by vmMain.eventPageResult in a full-screen-styled WebView dialog and
 * passes messages both ways. onCreateView configures JavaScript, cookies, the clients and the
 * "Android" NativeBridge, loads the link, and forwards the attendanceEnd signal into the page. The
 * page calls back through NativeBridge to close the dialog, stop auto-show, open links or request
 * the attendance view. The clients report progress and page finish through the OnWebViewImpl
 * callbacks, and a finished page on the event link's origin receives the user token.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.JavascriptInterface
import android.webkit.WebSettings
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogEventWebviewBinding
import com.welmelix.sul.impl.OnWebViewImpl
import com.welmelix.sul.ui.custom.CustomWebChromeClient
import com.welmelix.sul.ui.custom.CustomWebViewClient

class EventWebViewDialog : BaseBindingDialogFrag<DialogEventWebviewBinding>(R.layout.dialog_event_webview),
    OnWebViewImpl {
    companion object {
        const val DEFAULT_CODE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply {
            setOnKeyListener(DismissOnBackListener(this@EventWebViewDialog, 0))
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            lifecycleOwner = this@EventWebViewDialog
            dialog = this@EventWebViewDialog
            vm = webViewVm
            webView.setOnScrollChangeListener(ScrollChangeListener(0))
            webView.settings.apply {
                javaScriptEnabled = true
                mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
                // Appends ",os:android,:end:" to the default user agent string sent with each
                // request.
                userAgentString = userAgentString + ",os:android" + ",:end:"
                javaScriptCanOpenWindowsAutomatically = true
            }

            val cookieManager = CookieManager.getInstance()
            cookieManager.setAcceptCookie(true)
            cookieManager.setAcceptThirdPartyCookies(webView, true)
            binding.webView.setOnWebViewListener(this@EventWebViewDialog)
            webView.apply {
                webChromeClient = CustomWebChromeClient(requireActivity(), this@EventWebViewDialog)
                webViewClient = CustomWebViewClient(requireContext(), this@EventWebViewDialog)
                configureSettings()
            }
            webView.addJavascriptInterface(NativeBridge(), "Android")
            // Both eventPageResult and its eventPageLink must be non-null here, or the !! throws
            // while the view is created.
            webView.loadUrl(vmMain.eventPageResult!!.eventPageLink!!)
            // Observed with the view lifecycle. Each true value calls the page's receiveWebBridge
            // function with 'attendanceEnd'.
            vmMain.attendanceEnd.observe(viewLifecycleOwner){
                if(it) webView.evaluateJavascript("receiveWebBridge('attendanceEnd', 'null')", null)
            }
        }
        return binding.root
    }

    inner class NativeBridge() {
        @JavascriptInterface
        fun nativeBridge(cmd: String, data: String?, callback: String?) {
            when (cmd) {
                "popupClose" -> {
                    dismissAllowingStateLoss()
                }
                "popupCloseAndAutoShowStop" -> {
                    prefRepo.putEventPopupEnable("event_${vmMain.eventPageResult!!.eventPageLink}")
                    dismissAllowingStateLoss()
                }

                "reqOpenPage" -> {
                    // data is parsed as a URI and handed to a browsable activity outside this
                    // WebView.
                    requireActivity().startActivity(
                        Intent(Intent.ACTION_VIEW, Uri.parse(data)).addCategory(Intent.CATEGORY_BROWSABLE)
                    )
                }

                "reqAttendanceShow" -> {
                    vmMain.attendanceShow.postValue(prefRepo.adView)
                }
            }
        }
    }

    override fun onPageStart() {
    }

    override fun onProgressChanged(progress: Int) {
        webViewVm.progress.value = progress
    }

    override fun onPageError() {
    }

    override fun onFinish() {
        // The token is sent only when the loaded page shares the event link's scheme, host and
        // port.
        if (isEventPage(binding.webView.url)) {
            binding.webView.evaluateJavascript("receiveWebBridge('userToken', '${prefRepo.token}')", null)
        }
    }

    private fun isEventPage(url: String?): Boolean {
        val page = Uri.parse(vmMain.eventPageResult?.eventPageLink ?: return false)
        val current = Uri.parse(url ?: return false)
        // Scheme and host are compared case-insensitively and ports exactly, with both ports -1
        // when absent. Paths are ignored, so another path on the same origin matches, while an
        // explicit different port does not.
        return page.scheme.equals(current.scheme, true) &&
            page.host.equals(current.host, true) &&
            page.port == current.port
    }

    override fun onStart() {
        super.onStart()
        val scale = resources.displayMetrics.widthPixels.toDouble() / resources.displayMetrics.heightPixels

        // fit a 288:547 frame inside the screen, keeping a margin on both sides
        val basePx = 108.0
        // 0.526508226691042 is 288/547, so a screen wider than that ratio is height-bound and a
        // narrower one is width-bound. For a 1080x2400 screen the ratio is 0.45, w = 1080 - 216 =
        // 864 and h = 864 / 288 * 547 = 1641. For a 1440x2000 screen the ratio is 0.72, h = 2000 -
        // 216 = 1784 and w = 1784 / 547 * 288 ≈ 939.
        val size = when ( scale > 0.526508226691042) {
            true -> {
                val h = resources.displayMetrics.heightPixels.toDouble() - basePx - basePx
                Pair(h / 547 * 288, h)
            }
            false -> {
                val w = resources.displayMetrics.widthPixels.toDouble() - basePx - basePx
                Pair(w, w / 288 * 547)
            }
        }
        dialog!!.window?.setLayout(size.first.toInt(), size.second.toInt() )
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }
}
