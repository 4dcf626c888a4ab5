/*
 * Runs the startup sequence that decides where the app goes after launch. A server version check
 * runs first. A required update blocks with a dialog that can't be dismissed. An optional update
 * can be skipped once per version. Otherwise control passes to updateToken, which refreshes a
 * stored session token, registers an FCM push token and then replays the saved credentials through
 * login. Several failures fall into splashLogout, which signs out of the provider SDK and clears
 * stored data. Successful login, the no-token case and splashLogout all end in loadGoogleAd
 * followed by next, which routes by location permission and token presence.
 */
package com.welmelix.sul.ui.frag

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.ActivityCompat
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.facebook.login.LoginManager
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.messaging.FirebaseMessaging
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.DialogButtonListener
import com.welmelix.sul.databinding.FragSplashBinding
import com.welmelix.sul.repo.dto.UserLoginPOST
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.ui.act.MainAct
import com.zing.zalo.zalosdk.oauth.ZaloSDK
import kotlinx.coroutines.launch

class SplashFrag: BaseBindingFrag<FragSplashBinding>(R.layout.frag_splash) {
    var pushKey: PushKey? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting the fragment as lifecycle owner lets LiveData referenced from the layout update
        // the bound views.
        binding.lifecycleOwner = this@SplashFrag
        binding.vmSplash = vmSplash
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        lifecycleScope.launch {
            // Each result emitted by the version-check flow is handled here. A failed check goes
            // to handleApiResult and never reaches updateToken from this path.
            vmSplash.versionCheck {}.collect { checkVersion ->
                if (checkVersion.result) {
                    val version = checkVersion.versionCode
                    val reqVersionCode = checkVersion.reqVersionCode
                    // 188 is the version code of this build
                    if (188 < reqVersionCode) {
                        // 강제 업데이트
                        MaterialAlertDialogBuilder(requireActivity()).apply {
                            setTitle(getString(R.string.up_dialog_title))
                            setMessage(getString(R.string.up_dialog_required_text))
                            setPositiveButton(getString(R.string.button_update), DialogButtonListener {
                                openPlayStore()
                                // Closing every activity in the task after opening the store keeps
                                // the outdated build from carrying on behind the store.
                                ActivityCompat.finishAffinity(requireActivity())
                            })
                            // Because the dialog can't be cancelled, back presses and outside taps
                            // don't dismiss it, so the update button is the only way out.
                            setCancelable(false)
                        }.create().also {
                            it.show()
                        }
                    } else if (188 < version) {
                        // A skip covers only the exact stored version. After skipping 190, a
                        // server reply of 191 prompts again.
                        val versionSkip = prefRepo.updateSkip
                        if (version != versionSkip) {
                            // 선택 업데이트
                            showConfirmDialog(
                                getString(R.string.up_dialog_title),
                                getString(R.string.up_dialog_available_text),
                                getString(R.string.button_update),
                                UpdateListener@{
                                    openPlayStore()
                                    ActivityCompat.finishAffinity(requireActivity())
                                },
                                getString(R.string.button_skip),
                                UpdateNextListener@{
                                    // The skipped version is saved before startup continues, so
                                    // the next launch with the same versionCode goes straight to
                                    // updateToken.
                                    prefRepo.putUpdateSkip(version)
                                    updateToken()
                                }
                            )
                        } else {
                            updateToken()
                        }
                    } else {
                        updateToken()
                    }
                } else {
                    // splashLogout is passed as handleApiResult's first callback, with an empty
                    // second one.
                    handleApiResult(checkVersion, {
                        splashLogout()
                    }) {}
                }
            }
        }
    }

    private fun updateToken () {
        lifecycleScope.launch {
            // An empty token means there is no saved session, so refresh and login are skipped and
            // next decides the route.
            if (prefRepo.token.isNotEmpty()) {
                vmSplash.userRefresh {
                    vmMain.setLoading(false)
                }.collect { refreshToken ->
                    if (refreshToken.result) {
                        // The refreshed token is written both to the shared vmMain state and to
                        // preferences, so in-memory and persisted copies match.
                        vmMain.token.value = refreshToken.token
                        prefRepo.putToken(refreshToken.token)

                        // When both stored FCM values are present, the stored refresh value is
                        // re-registered. Otherwise a fresh token is requested from Firebase.
                        if (!TextUtils.isEmpty(prefRepo.fcmToken) && !TextUtils.isEmpty(prefRepo.fcmRefreshToken)) {
                            if (!TextUtils.isEmpty(prefRepo.fcmRefreshToken)) {
                                val userPushPUT = UserPushPUT(prefRepo.fcmRefreshToken, "Android")
                                lifecycleScope.launch {
                                    vmSplash.userPush(userPushPUT) {
                                        vmMain.setLoading(false)
                                    }.collect {
                                        if (it.result) {
                                            // The stored refresh value is copied to fcmToken only
                                            // when the server accepts it. Login runs whether or
                                            // not registration succeeded.
                                            prefRepo.putFcmToken(prefRepo.fcmRefreshToken)
                                        }
                                        login(prefRepo.loginType, prefRepo.loginId, prefRepo.loginPw)
                                    }
                                }
                            }
                        } else {
                            // The Firebase task callback is not a coroutine, so each branch
                            // launches on lifecycleScope to call the suspending login. Login still
                            // runs when the token fetch fails.
                            FirebaseMessaging.getInstance().token.addOnCompleteListener { task ->
                                if (!task.isSuccessful) {
                                    lifecycleScope.launch {
                                        login(prefRepo.loginType, prefRepo.loginId, prefRepo.loginPw)
                                    }
                                } else {
                                    val pushToken = task.result
                                    val userPushPUT = UserPushPUT(pushToken, "Android")
                                    lifecycleScope.launch {
                                        pushFcmToken(userPushPUT, pushToken)
                                    }
                                }
                            }
                        }
                    } else {
                        splashLogout()
                    }
                }
            } else {
                loadGoogleAd {
                    next()
                }
            }
        }
    }

    /**
     * Both FCM preferences are set to the same token only on success. After a failure nothing is
     * stored, so the next launch takes the Firebase fetch path again.
     */
    private suspend fun pushFcmToken(request: UserPushPUT, token: String) {
        vmSplash.userPush(request) {
            vmMain.setLoading(false)
        }.collect {
            if (it.result) {
                prefRepo.putFcmToken(token)
                prefRepo.putFcmRefreshToken(token)
            }
            login(prefRepo.loginType, prefRepo.loginId, prefRepo.loginPw)
        }
    }

    /**
     * Replays saved credentials to get a new session. On success it persists the token, the admin
     * flag (false when null), the user id (empty when null) and the credentials, then continues to
     * the ad and next. On failure the branch switches on prefRepo.loginType, not on the loginType
     * parameter. Only ZALO with a stored refresh token retries. Every other case logs out.
     */
    internal suspend fun login(loginType: String, loginId: String, loginPw: String) {
        vmSplash.remoteRepo.userLogin(UserLoginPOST(loginType, loginId, loginPw)) {
            vmMain.setLoading(false)
        }.collect { userLogin ->
            if (userLogin.result) {
                prefRepo.putToken(userLogin.token)
                prefRepo.putIsAdmin(userLogin.isAdmin ?: false)
                prefRepo.putUserId(userLogin.userId ?: "")

                prefRepo.putLoginType(loginType)
                prefRepo.putLoginId(loginId)
                prefRepo.putLoginPw(loginPw)
                loadGoogleAd {
                    next()
                }
            } else {
                when (prefRepo.loginType) {
                    "ZALO" -> {
                        if (prefRepo.zaloRefreshToken.isEmpty()) {
                            splashLogout()
                        } else {
                            // The SDK callback's result is ignored. Login is simply retried with
                            // the same stored credentials once the SDK responds.
                            ZaloSDK.Instance.getAccessTokenByRefreshToken(requireActivity(), prefRepo.zaloRefreshToken) { _ ->
                                lifecycleScope.launch {
                                    login(prefRepo.loginType, prefRepo.loginId, prefRepo.loginPw)
                                }
                            }
                        }
                    }
                    "GOOGLE" -> {
                        splashLogout()
                    }
                    "FACEBOOK" -> {
                        splashLogout()
                    }
                    else -> {
                        splashLogout()
                    }
                }
            }
        }
    }

    /**
     * Runs the provider-specific sign-out each time vmMain.logout emits. It then clears
     * preferences and continues to next, the same as a successful login.
     */
    fun splashLogout () {
        lifecycleScope.launch {
            vmMain.logout().collect {
                when (prefRepo.loginType) {
                    "ZALO" -> {
                        ZaloSDK.Instance.unauthenticate()
                    }
                    "GOOGLE" -> {
                        // Configure sign-in to request the user's ID, email address, and basic
                        // profile. ID and basic profile are included in DEFAULT_SIGN_IN.
                        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                            .requestIdToken(getString(R.string.client_id))
                            .requestEmail()
                            .build()

                        val mGoogleSignInClient = GoogleSignIn.getClient(requireActivity(), gso)
                        mGoogleSignInClient.signOut()

                        // Google and Facebook sessions also sign out of FirebaseAuth. Zalo only
                        // unauthenticates its own SDK.
                        FirebaseAuth.getInstance().signOut()
                    }
                    "FACEBOOK" -> {
                        LoginManager.getInstance().logOut()
                        FirebaseAuth.getInstance().signOut()
                    }
                    else -> { }
                }
                // The switch above reads prefRepo.loginType, so it runs before clearData.
                prefRepo.clearData()
                loadGoogleAd {
                    next()
                }
            }
        }
    }

    private fun next () {
        // The flag is set before the request, so notification permission is asked at most once,
        // even if denied. The listener is empty, and navigation below doesn't wait for the user's
        // answer.
        if (!prefRepo.notificationPermission) {
            prefRepo.putNotificationPermission(true)
            TedPermission.Builder().setPermissionListener(object : PermissionListener {
                override fun onPermissionGranted() {}
                override fun onPermissionDenied(deniedPermissions: List<String>) {}
            }).setPermissions(Manifest.permission.POST_NOTIFICATIONS).check()
        }
        // Location permission gates the rest of startup. Without it, the user is sent to the
        // no-location screen whether or not they are logged in. The cast assumes MainAct hosts
        // this fragment.
        if (TedPermissionUtil.isGranted(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)) {
            (requireActivity() as MainAct).loadCurrentLocation()
            if (prefRepo.token.isNotEmpty()) {
                // Changing the graph's start destination to nv_home makes home, rather than this
                // splash screen, the graph root for later navigation once a session exists.
                findNavController().graph.setStartDestination(R.id.nv_home)
                navigateSafely(SplashFragDirections.splashToLogo())
            } else {
                navigateSafely(SplashFragDirections.splashToLogin())
            }
        } else {
            navigateSafely(SplashFragDirections.splashToCurrentNo())
        }
    }
}
