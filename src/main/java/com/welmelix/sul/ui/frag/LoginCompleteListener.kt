/*
 * Handles the result of a Firebase sign-in task. On success it stores the login type, the Firebase
 * user uid and a provider token in the fragment's preferences, then passes the uid to the
 * fragment's checkUser. On failure it clears the main loading state, logs the exception and shows
 * its message in a toast. The extra must match the mode: an AccessToken for mode 0, a
 * GoogleSignInAccount otherwise, or the cast throws.
 */
package com.welmelix.sul.ui.frag

import android.os.Parcelable
import com.facebook.AccessToken
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.firebase.auth.AuthResult
import com.welmelix.sul.ui.custom.HDToast
import timber.log.Timber

// mode 0 handles a Facebook sign-in, any other value a Google sign-in
class LoginCompleteListener(
    val frag: LoginFrag,
    val extra: Parcelable,
    val mode: Int = 0
) : OnCompleteListener<AuthResult> {

    override fun onComplete(task: Task<AuthResult>) {
        when (mode) {
            0 -> {
                val accessToken = extra as AccessToken
                if (task.isSuccessful) {
                    frag.prefRepo.putLoginType("FACEBOOK")
                    // When the result has no user, an empty id is stored and checkUser is still
                    // called, with an empty string as the id.
                    frag.prefRepo.putLoginId(task.result?.user?.uid ?: "")
                    frag.prefRepo.putLoginPw(accessToken.token ?: "")

                    Timber.d("Facebook id : ${frag.prefRepo.loginId}")
                    frag.checkUser("FACEBOOK", task.result?.user?.uid ?: "")
                } else {
                    frag.vmMain.setLoading(false)
                    Timber.d(task.exception)
                    HDToast.showToast(task.exception?.message ?: "")
                }
            }
            else -> {
                val account = extra as GoogleSignInAccount
                if (task.isSuccessful) {
                    // Unlike the Facebook branch, the uid comes from the current Firebase user
                    // rather than from the task result. With no current user, the login type stays
                    // stored as GOOGLE, only the loading state is cleared, and checkUser is not
                    // called.
                    val auth = frag.firebaseAuth.currentUser
                    frag.prefRepo.putLoginType("GOOGLE")
                    auth?.let {
                        frag.prefRepo.putLoginId(it.uid)
                        frag.prefRepo.putLoginPw(account.idToken!!)
                        Timber.d("Google id : ${frag.prefRepo.loginId}")

                        frag.checkUser("GOOGLE", it.uid)
                    } ?: run {
                        frag.vmMain.setLoading(false)
                    }


                } else {
                    frag.vmMain.setLoading(false)
                    Timber.d(task.exception)
                    HDToast.showToast(task.exception?.message ?: "")
                }
            }
        }
    }

}
