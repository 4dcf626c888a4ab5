/*
 * Replaces the WebView's JavaScript alert and confirm prompts with Material dialogs on the given
 * activity, and forwards load progress to the optional listener. Both prompts return true, so the
 * page waits until its JsResult is answered; the button and dismiss listeners built here are
 * handed that result.
 */
package com.welmelix.sul.ui.custom

import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView

import androidx.fragment.app.FragmentActivity

import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.impl.OnWebViewImpl

class CustomWebChromeClient(
    private val activity: FragmentActivity,
    private val webViewImpl: OnWebViewImpl?
) : WebChromeClient() {
    companion object {
        /**
         * Base for the codes passed to the click and dismiss listeners; the prompts here use it
         * plus 0 to 2.
         */
        private const val initialCode = 0x0
    }

    override fun onJsAlert(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(
                android.R.string.ok,
                CallbackClickListener(result, initialCode)
            )
            .setOnDismissListener(
                DismissResultListener(
                    result,
                    initialCode
                )
            )
            .setCancelable(false).apply {
                // No dialog is shown for a finishing activity; the alert is confirmed at once so
                // the script is not left waiting.
                if (activity.isFinishing) {
                    result.confirm()
                } else show()
            }
        return true
    }

    override fun onJsConfirm(
        view: WebView,
        url: String,
        message: String,
        result: JsResult
    ): Boolean {
        // Ok and Cancel get different codes; the dismiss listener gets the same code as Ok.
        MaterialAlertDialogBuilder(activity)
            .setMessage(message)
            .setPositiveButton(
                android.R.string.ok,
                CallbackClickListener(result, initialCode + 0x1)
            )
            .setNegativeButton(
                android.R.string.cancel,
                CallbackClickListener(result, initialCode + 0x2)
            )
            .setOnDismissListener(
                DismissResultListener(
                    result,
                    initialCode + 0x1
                )
            )
            .setCancelable(false).apply {
                // Here a finishing activity answers with cancel, as if the user declined.
                if (activity.isFinishing) {
                    result.cancel()
                } else show()
            }
        return true
    }

    override fun onProgressChanged(view: WebView, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        // Progress reaches the listener after the base call; with no listener it is dropped.
        webViewImpl?.onProgressChanged(newProgress)
    }
}
