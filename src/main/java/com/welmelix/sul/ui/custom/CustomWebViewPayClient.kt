/*
 * Routes the URLs of a WebView. Non-web schemes are handed to other apps as in
 * CustomWebViewClient. Links to the app's own site are kept out of the WebView and reported to the
 * listener through onPageStart. Every URL is logged, a finished page notifies the listener, and
 * SSL errors ask the user through a dialog. Only lastClickTime carries state from one call to the
 * next.
 */
package com.welmelix.sul.ui.custom

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.net.http.SslError
import android.webkit.SslErrorHandler
import android.webkit.URLUtil
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebResourceResponse
import android.webkit.WebView
import android.webkit.WebViewClient

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.impl.OnWebViewImpl

import java.net.URISyntaxException

import timber.log.Timber

class CustomWebViewPayClient(private val context: Context, private val listener: OnWebViewImpl?) : WebViewClient() {
    companion object {
        private const val initialCode = 0x0
    }
    /**
     * Wall-clock time of the last URL passed to onPageStart; the starting 0 lets the first one
     * through.
     */
    private var lastClickTime = 0L
    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
    }

    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
        // The string overload launches other apps or notifies the listener; its result is the answer.
        return shouldOverrideUrlLoading(view, request.url.toString())
    }

    override fun onReceivedError(
        view: WebView,
        errorCode: Int,
        description: String,
        failingUrl: String
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
    }

    override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean {
        Timber.d("url: $url")
        // A null URL is logged and left to the WebView.
        url ?: return false
        if (!URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
            val uri: Uri = try {
                Uri.parse(url)
            } catch (_: Exception) {
                // URLs that cannot be parsed are left to the WebView.
                return false
            }
            when (uri.scheme) {
                "intent" -> {
                    try {
                        val intent = Intent.parseUri(url, 0x1)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        intent.component = null
                        // Only browsable activities found by normal resolution can receive the
                        // intent, not a component named in the URL.
                        intent.selector = null
                        try {
                            context.startActivity(intent)
                            return true
                        } catch (_: ActivityNotFoundException) {
                            // With no matching app, a named package opens its store page. A
                            // missing store is only logged, and the URL still counts as handled. A
                            // blank package hands the URL back to the WebView.
                            val packageName = intent.`package`
                            if (packageName.isNullOrBlank()) return false
                            try {
                                context.startActivity(
                                    Intent(
                                        Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=$packageName")
                                    )
                                )
                            } catch (_: ActivityNotFoundException) {
                                Timber.d("no store for $packageName")
                            }
                            return true
                        }
                    } catch (_: URISyntaxException) {
                        // Malformed intent: URLs go back to the WebView.
                        return false
                    }
                }

                else -> {
                    try {
                        // Other schemes go to any app that views them; when none starts, the
                        // WebView gets the URL.
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        return true
                    } catch (_: Exception) {
                    }
                    return false
                }
            }
        } else {
            // Pages of the own site go to the listener, at most once per 500 ms
            if (url.startsWith("https://www.app.example", false) &&
                System.currentTimeMillis() - lastClickTime > 500
            ) {
                // For example, the first match at t = 1000 ms passes (1000 − 0 > 500) and stores
                // 1000. A second match at 1300 ms gives 300, so false is returned and the WebView
                // loads it itself, as it does other web and javascript: URLs.
                lastClickTime = System.currentTimeMillis()
                listener?.onPageStart()
                return true
            } else
                return false
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // Listener first, then the base call.
        listener?.onFinish()
        super.onPageFinished(view, url)
    }

    override fun onReceivedHttpError(
        view: WebView,
        request: WebResourceRequest,
        errorResponse: WebResourceResponse
    ) {
        super.onReceivedHttpError(view, request, errorResponse)
    }

    override fun onReceivedSslError(view: WebView, handler: SslErrorHandler, error: SslError) {
        // SslErrorClickListener gets code 2 for continue and code 3 for cancel; the load waits
        // until one is chosen.
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.ssl_error_message)
            .setPositiveButton(R.string.ssl_continue, SslErrorClickListener(handler, initialCode + 0x2))
            .setNegativeButton(
                R.string.BTN_CANCEL,
                SslErrorClickListener(handler, initialCode + 0x3)
            )
            .show()
    }
}
