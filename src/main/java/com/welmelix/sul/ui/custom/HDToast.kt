/*
 * Shows one short toast at a time: a new message cancels the one still showing, using the
 * application context.
 */
package com.welmelix.sul.ui.custom

import android.widget.Toast

import com.welmelix.sul.GlobalApplication

object HDToast {
    private var currentToast: Toast? = null
    fun showToast(body: String) {
        currentToast?.cancel()
        currentToast = Toast.makeText(GlobalApplication.getInstance(), body, Toast.LENGTH_SHORT)?.apply { show() }
    }
}
