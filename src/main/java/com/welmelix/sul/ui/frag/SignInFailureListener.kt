package com.welmelix.sul.ui.frag

import com.google.android.gms.tasks.OnFailureListener
import com.welmelix.sul.ui.custom.HDToast
import timber.log.Timber

/**
 * A failed Firebase sign-in clears loading and shows the exception message.
 */
class SignInFailureListener(private val frag: LoginFrag) : OnFailureListener {
    override fun onFailure(e: Exception) {
        frag.vmMain.setLoading(false)
        Timber.d(e)
        HDToast.showToast(e.message ?: "")
    }
}
