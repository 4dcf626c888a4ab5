/*
 * Decides which URLs the WebView loads itself and which are handed to other apps, notifies the
 * listener when a page finishes, and asks the user how to proceed on SSL errors. Both
 * shouldOverrideUrlLoading overloads end in the string one. intent: URLs launch a matching app or
 * its store page, and other non-web schemes go to any app that views them. Returning true means
 * the WebView does not load the URL.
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

class CustomWebViewClient(private val context: Context, private val listener: OnWebViewImpl?) :
    WebViewClient() {
    companion object {
        /**
         * Base for the codes given to SslErrorClickListener: 0 for the continue button and 1 for
         * cancel.
         */
        private const val initialCode = 0x0
    }

    override fun onReceivedError(
        view: WebView,
        request: WebResourceRequest,
        error: WebResourceError
    ) {
        super.onReceivedError(view, request, error)
    }

    /**
     * The string overload launches other apps where needed and its result is the answer; super
     * would run it a second time and launch the app twice.
     */
    override fun shouldOverrideUrlLoading(view: WebView, request: WebResourceRequest): Boolean {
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
        // A null URL is left to the WebView.
        url ?: return false
        if (!URLUtil.isNetworkUrl(url) && !URLUtil.isJavaScriptUrl(url)) {
            // A URL that cannot be parsed is left to the WebView.
            val uri: Uri = try {
                Uri.parse(url)
            } catch (_: Exception) {
                return false
            }
            when (uri.scheme) {
                "intent" -> {
                    try {
                        // The intent: URL is turned into an Intent; a malformed one throws
                        // URISyntaxException and returns false below.
                        val intent = Intent.parseUri(url, 0x1)
                        intent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector, together with CATEGORY_BROWSABLE, means
                        // the intent reaches only activities that accept browsable links through
                        // normal resolution, not a component the page names.
                        intent.component = null
                        intent.selector = null
                        try {
                            context.startActivity(intent)
                            return true
                        } catch (_: ActivityNotFoundException) {
                            // No app handles the intent. If it names a package, that package's
                            // store details page is opened instead. Without a package, the URL
                            // goes back to the WebView.
                            val packageName = intent.`package`
                            if (packageName.isNullOrBlank()) return false
                            context.startActivity(
                                Intent(
                                    Intent.ACTION_VIEW,
                                    Uri.parse("market://details?id=$packageName")
                                )
                            )
                            return true
                        }
                    } catch (_: URISyntaxException) {
                        return false
                    } catch (_: ActivityNotFoundException) {
                        // Reached when no app opens the store page either; the URL is still
                        // treated as handled, and nothing is shown.
                        return true
                    }
                }

                else -> {
                    try {
                        // Any other scheme, such as mailto:, goes to whichever app views it; if
                        // starting fails, the WebView is given the URL.
                        context.startActivity(Intent(Intent.ACTION_VIEW, uri))
                        return true
                    } catch (_: Exception) {
                    }
                    return false
                }
            }
        } else {
            if (url.startsWith("tel:", false)) {

                // check string url tag tel:
                // Use Dialer to make phone call
                val telUrl = url.replace("https://www.app.example/about/", "")
                    .replace("\"", "")
                    .replace("%E2%80%9C", "")
                    .replace("%E2%80%9D", "")
                try {
                    val intent = Intent(Intent.ACTION_DIAL)
                    intent.data = Uri.parse(telUrl)
                    context.startActivity(intent)
                } catch (e: Exception) {
                }
                return true
            } else
                return false
        }
    }

    override fun onPageFinished(view: WebView, url: String) {
        // The listener hears of the finished page before the base call runs.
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
        // The load waits until the user picks continue or cancel; the handler goes to
        // SslErrorClickListener with a different code per button.
        MaterialAlertDialogBuilder(context)
            .setMessage(R.string.ssl_error_message)
            .setPositiveButton(R.string.ssl_continue, SslErrorClickListener(handler, initialCode))
            .setNegativeButton(
                R.string.BTN_CANCEL,
                SslErrorClickListener(handler, initialCode + 0x1)
            )
            .show()
    }
}
