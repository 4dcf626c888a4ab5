/*
 * Finishes a Google sign-in started from LoginFrag. It reads the signed-in account from the
 * returned intent and turns its ID token into a Firebase credential. The Firebase sign-in result
 * then goes to LoginCompleteListener in mode 1. A non-OK result code, an ApiException or a cancel
 * each turn the fragment's loading state off.
 */
package com.welmelix.sul.ui.frag

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.tasks.OnCanceledListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthCredential
import com.google.firebase.auth.GoogleAuthProvider
import timber.log.Timber

class GoogleSignInCallback(private val frag: LoginFrag): ActivityResultCallback<ActivityResult>, OnCanceledListener {
    override fun onActivityResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            val task: Task<GoogleSignInAccount> = GoogleSignIn.getSignedInAccountFromIntent(result.data)
            try {
                /**
                 * 구글 SDK 로그인
                 * */
                val account = task.getResult(ApiException::class.java)
                val token = account.idToken!!
                // The ID token becomes the credential, and the access token is passed as null.
                val authCredential: AuthCredential = GoogleAuthProvider.getCredential(token, null)

                /**
                 * firebase 로그인 SDK
                 */
                frag.firebaseAuth.signInWithCredential(authCredential).addOnCompleteListener(
                        LoginCompleteListener(frag, account, 1)
                )
            } catch (e: ApiException) {
                // Loading stays on only on the success path, where the Firebase sign-in carries
                // on.
                frag.vmMain.setLoading(false)
                Timber.e("google login fail")
            }
        } else {
            frag.vmMain.setLoading(false)
        }
    }

    /**
     * Runs when the task is canceled, and also clears loading.
     */
    override fun onCanceled() {
        frag.vmMain.setLoading(false)
    }
}
