/*
 * Wraps a Kotlin lambda as a Play services OnSuccessListener and passes the result straight
 * through.
 */
package com.welmelix.sul.ui.frag.main

import com.google.android.gms.tasks.OnSuccessListener

class SuccessCallbackAdapter(private val callback: (Any?) -> Unit) : OnSuccessListener<Any> {
    override fun onSuccess(result: Any?) {
        callback(result)
    }
}
