/*
 * Dismiss listener that cancels the given JsResult, telling the WebView the JavaScript dialog was
 * cancelled.
 */
package com.welmelix.sul.ui.custom

import android.content.DialogInterface
import android.webkit.JsResult

class DismissResultListener( private val result: JsResult,val kind:Int): DialogInterface.OnDismissListener {
    override fun onDismiss(dialogInterface: DialogInterface?) {
        // Both branches call cancel, so kind never changes the outcome.
        when(kind){
            0->{
                result.cancel()
            }
            else->{
                result.cancel()
            }
        }
    }
}
