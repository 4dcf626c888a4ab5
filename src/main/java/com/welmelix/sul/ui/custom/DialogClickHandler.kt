package com.welmelix.sul.ui.custom

import android.content.DialogInterface
import android.webkit.JsResult
import com.facebook.login.DeviceAuthDialog

class DialogClickHandler(val target:Any, val kind:Int) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface?, which: Int) {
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
            else->{
                // Rebuilds the device login view and restarts the pending login request.
                val _this = target as DeviceAuthDialog
                val contentView = _this.i(false)
                _this.dialog?.setContentView(contentView)
                _this.A?.let { _this.p(it) }
            }
        }
    }
}
