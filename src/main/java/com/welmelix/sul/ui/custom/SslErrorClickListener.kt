/*
 * Dialog click listener that settles a WebView SslErrorHandler by kind alone, ignoring which
 * button was pressed; kind 1 and any value outside 0 to 2 cancel.
 */
package com.welmelix.sul.ui.custom

import android.content.DialogInterface
import android.webkit.SslErrorHandler

class SslErrorClickListener(val handler: SslErrorHandler,val kind:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
        when(kind){
            0->{
                handler.proceed()
            }
            1->{
                handler.cancel()
            }
            2->{
                handler.proceed()
            }
            else->{
                handler.cancel()
            }
        }
    }
}
