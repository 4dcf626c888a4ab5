/*
 * Takes the result of a push-token request for one of two fragments and registers the token with
 * the server. Mode 0 treats the fragment as LoginFrag and registers under its push key; any other
 * mode treats it as SplashFrag and registers under NO_TOKEN. A failed token request and a rejected
 * registration both end in the view model's makePushFail. LoginFrag passes its title and message
 * strings, and SplashFrag passes the pushed post's ids. On success, processResult calls
 * oneSignalAdd. Every step runs in the fragment's lifecycleScope, and exceptions are only logged.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.repo.result.BaseResult
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch
import timber.log.Timber

/**
 * mode defaults to 0, the LoginFrag path. The fragment's real type must match the mode, or the
 * cast below throws ClassCastException.
 */
class FcmTokenListener(private val frag: BaseBindingFrag<*>, private val mode: Int = 0): OnCompleteListener<String> {
    override fun onComplete(task: Task<String>) {
        when(mode) {
            0 -> {
                val it = frag as LoginFrag
                /**
                 * LoginFrag 소속인 frag 전제조건으로 FcmTokenListener 노출
                 * */
                if (!task.isSuccessful) {
                    /**
                     * push 토큰 가져오기 실패시 동작
                     * */
                    it.lifecycleScope.launch {
                        // Exceptions from makePushFail are caught here and only logged.
                        try {
                            it.vmPush.makePushFail(it.getString(R.string.commu_title), it.resources.getString(R.string.push_unstable))
                            Timber.d("makePushFail")
                        } catch (e: Exception) {
                            Timber.d("makePushFail ${e.localizedMessage}")
                        }
                    }
                } else {
                    /**
                     * 다음 로직 진행을 위한 token 우선 필요
                     * */
                    val token = task.result
                    // The body is built once, and the same instance goes both to the request and
                    // to oneSignalAdd.
                    val requestBody = Ref.ObjectRef<UserPushPUT>()

                    requestBody.element = UserPushPUT(token = token, os = "Android")
                    it.lifecycleScope.launch {
                        try {
                            // collect handles each result the flow emits. An exception from the
                            // request or the flow reaches the catch below and is only logged.
                            it.vmPush.fetchAddPush(it.pushKey, requestBody.element)
                                    .collect { result ->
                                        result.processResult(it,
                                                successFunc = {
                                                    oneSignalAdd(it.pushKey, requestBody.element, it, token)
                                                },
                                                failFunc = { _, _ ->
                                                    it.lifecycleScope.launch {
                                                        // A rejected registration gets the same handling as
                                                        // a failed token request. The error text and
                                                        // token-expired flag passed to failFunc are ignored.
                                                        try {
                                                            it.vmPush.makePushFail(it.getString(R.string.commu_title), it.resources.getString(R.string.push_unstable))
                                                            Timber.d("makePushFail")
                                                        } catch (e: Exception) {
                                                            Timber.d("makePushFail ${e.localizedMessage}")
                                                        }
                                                    }
                                                })
                                    }

                        } catch (e: Exception) {
                            Timber.d("fetch add push ${e.localizedMessage}")
                        }
                    }
                }
            }
            else ->{
                // Every mode other than 0 takes this branch, so the fragment must be a SplashFrag.
                val it = frag as SplashFrag
                if (!task.isSuccessful) {
                    /**
                     * push 토큰 가져오기 실패시 동작
                     * */
                    it.lifecycleScope.launch {
                        try {
                            // If pushKey is null, both ids passed are null.
                            it.vmPush.makePushFail(it.pushKey?.commuId, it.pushKey?.postId)
                            Timber.d("makePushFail")
                        } catch (e: Exception) {
                            Timber.d("makePushFail ${e.localizedMessage}")
                        }
                    }
                } else {
                    /**
                     * 다음 로직 진행을 위한 token 우선 필요
                     * */
                    val token = task.result
                    val requestBody = Ref.ObjectRef<UserPushPUT>()

                    requestBody.element = UserPushPUT(token = token, os = "Android")
                    it.lifecycleScope.launch {
                        try {
                            // SplashFrag registers under the NO_TOKEN key instead of a push key of
                            // its own.
                            it.vmPush.fetchAddPush(NO_TOKEN, requestBody.element)
                                    .collect { result ->
                                        result.processResult(it,
                                                successFunc = {
                                                    oneSignalAdd(NO_TOKEN, requestBody.element, it, token)
                                                },
                                                failFunc = { _, _ ->
                                                    it.lifecycleScope.launch {
                                                        try {
                                                            // Unlike the branch above, nothing is logged after
                                                            // makePushFail returns.
                                                            it.vmPush.makePushFail(it.pushKey?.commuId, it.pushKey?.postId)
                                                        } catch (e: Exception) {
                                                            Timber.d("makePushFail ${e.localizedMessage}")
                                                        }
                                                    }
                                                })
                                    }

                        } catch (e: Exception) {
                            Timber.d("fetch add push ${e.localizedMessage}")
                        }
                    }
                }
            }
        }
    }
}

/** The key SplashFrag registers under: it holds no push key. */
const val NO_TOKEN = "NO_TOKEN"

/** The community post a push points at (SplashFrag). */
data class PushKey(val commuId: String?, val postId: String?)

/**
 * Sends a BaseResult down one of two paths. A true result runs successFunc. Otherwise
 * handleApiResult gets two callbacks, and each passes error and isTokenExpired to failFunc, so
 * whichever one it calls ends in the same handler.
 */
fun BaseResult.processResult(
    frag: BaseBindingFrag<*>,
    successFunc: () -> Unit,
    failFunc: (String, Boolean?) -> Unit
) {
    if (result) successFunc() else frag.handleApiResult(this, { failFunc(error, isTokenExpired) }, { failFunc(error, isTokenExpired) })
}

/** The server took the token: keep it, then LoginFrag loads its data. */
fun oneSignalAdd(key: String?, body: UserPushPUT, frag: BaseBindingFrag<*>, token: String) {
    frag.prefRepo.putFcmToken(token)
    // For SplashFrag, nothing more happens after the token is stored.
    if (frag is LoginFrag) frag.lifecycleScope.launch { frag.getData() }
}
