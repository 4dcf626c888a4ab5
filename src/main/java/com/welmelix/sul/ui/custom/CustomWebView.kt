/*
 * A WebView that applies the app's settings on request and passes scroll changes to an optional
 * listener.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.util.AttributeSet
import android.webkit.WebSettings
import android.webkit.WebView

import com.welmelix.sul.impl.OnWebViewImpl

class CustomWebView(context: Context?, attrs: AttributeSet?) : WebView(context!!, attrs) {

    private var listener: OnWebViewImpl? = null

    /**
     * Call this before loading content. JavaScript, DOM storage and the database are enabled. Zoom
     * support is off even though built-in controls are on with their on-screen buttons hidden.
     */
    fun configureSettings() {
        settings.apply {
            javaScriptEnabled = true
            builtInZoomControls = true
            loadWithOverviewMode = true
            useWideViewPort = true
            displayZoomControls = false
            setSupportZoom(false)
            defaultTextEncodingName = "UTF-8"
            databaseEnabled = true
            domStorageEnabled = true
            cacheMode = WebSettings.LOAD_DEFAULT
        }
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onPageError()
    }

    /**
     * Passing null removes the listener.
     */
    fun setOnWebViewListener(impl: OnWebViewImpl?) {
        this.listener = impl
    }
}
