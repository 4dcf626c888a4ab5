/*
 * Handles the Facebook login outcome. On success, the Facebook access token becomes a Firebase
 * credential for sign-in, and completion, failure and cancel each go to their own listener. On
 * error or cancel, the loading flag is cleared and the event is logged.
 */
package com.welmelix.sul.ui.frag

import com.facebook.FacebookCallback
import com.facebook.FacebookException
import com.facebook.login.LoginResult
import com.google.firebase.auth.FacebookAuthProvider

import timber.log.Timber

class FacebookLoginCallback(private val frag: LoginFrag) : FacebookCallback<LoginResult> {
    override fun onSuccess(result: LoginResult) {
        // LoginCompleteListener also receives the Facebook access token along with the sign-in
        // result.
        result.accessToken
            ?.token!!
            .let { FacebookAuthProvider.getCredential(it) }
            .let { frag.firebaseAuth.signInWithCredential(it) }
            .addOnCompleteListener(LoginCompleteListener(frag, result.accessToken))
            .addOnFailureListener(SignInFailureListener(frag))
            .addOnCanceledListener(GoogleSignInCallback(frag))
    }

    /**
     * Errors are logged at debug level only, with no message to the user.
     */
    override fun onError(e: FacebookException) {
        frag.vmMain.setLoading(false)
        Timber.d(e)
    }

    override fun onCancel() {
        frag.vmMain.setLoading(false)
        Timber.i("facebook is canceled")
    }

}

fun loginCallback(frag: LoginFrag) = FacebookLoginCallback(frag)
