/*
 * Performs a full sign-out each time the user-push flow emits, whatever the emitted result holds.
 * It tells the watch first, then signs out of the provider recorded in preferences. It asks every
 * app widget to refresh, wipes stored preferences except the language, and finally closes the
 * task's activities and reopens the main activity.
 */
package com.welmelix.sul.ui.act

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Intent
import androidx.core.app.ActivityCompat
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.firebase.auth.FirebaseAuth
import com.welmelix.sul.R
import com.welmelix.sul.const_.Path
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.ui.widget.AppWidget
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import kotlinx.coroutines.flow.FlowCollector

class MainActLogoutCollector(private val act: MainAct): FlowCollector<BaseResult> {

    override suspend fun emit(result: BaseResult) {
        // This runs before the preferences are cleared, so the watch hears of the logout even if a
        // later step fails.
        act.sendMessageToWatch(Path.LOGOUT, null)

        // The login type is read before clearData wipes it. Any type other than these three skips
        // provider sign-out, but the widget refresh and data reset below still run.
        when(act.prefRepo.loginType){
            "GOOGLE" ->{

                // These options are built with the same web client ID and email scope the sign-in
                // client needs, so signOut acts on the matching Google account.
                val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestIdToken(act.getString(R.string.default_web_client_id))
                    .requestEmail()
                    .build()

                val client = GoogleSignIn.getClient(act, gso)
                client.signOut()

                FirebaseAuth.getInstance().signOut()
            }
            "FACEBOOK" ->{
                FirebaseAuth.getInstance().signOut()
                LoginManager.getInstance().logOut()
            }
            "ZALO" ->{
                ZaloSDK.Instance.unauthenticate()
            }
        }

        // widget
        val intent = Intent(act, AppWidget::class.java).apply {
            action = AppWidgetManager.ACTION_APPWIDGET_UPDATE
            // The IDs of every placed AppWidget instance go in the extra, so all of them redraw in
            // the logged-out state.
            putExtra(
                AppWidgetManager.EXTRA_APPWIDGET_IDS,
                AppWidgetManager.getInstance(act)
                    .getAppWidgetIds(ComponentName(act, AppWidget::class.java))
            )
        }
        act.sendBroadcast(intent)

        // The language is saved, the preferences are cleared, and the language is put back, so the
        // chosen UI language survives logout.
        val lang = act.prefRepo.lang
        act.prefRepo.clearData()
        act.prefRepo.putLang(lang)

        // finishAffinity closes every activity in the task. The new MainAct then starts as a fresh
        // screen with no logged-in state.
        ActivityCompat.finishAffinity(act)
        val intent2 = Intent(act, MainAct::class.java)
        intent2.flags = (
                Intent.FLAG_ACTIVITY_CLEAR_TOP
                        or Intent.FLAG_ACTIVITY_SINGLE_TOP)
        act.startActivity(intent2);

    }

}
