/*
 * Answers a web page's JavaScript dialog (a JsResult) when one of the dialog's buttons is pressed.
 */
package com.welmelix.sul.ui.custom

import android.content.DialogInterface
import android.webkit.JsResult

class CallbackClickListener(val target:Any, val kind:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        // Kinds 0 and 1 both confirm and kind 2 cancels; any other kind leaves the result
        // unanswered. A target that is not a JsResult throws ClassCastException.
        when(kind){
            0->{
                val jsResult= target as JsResult
                jsResult.confirm()
            }
            1->{
                val jsResult= target as JsResult
                jsResult.confirm()
            }
            2->{
                val jsResult= target as JsResult
                jsResult.cancel()
            }
        }
    }
}
