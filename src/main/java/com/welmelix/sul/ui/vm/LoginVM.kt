/*
 * Holds login and sign-up screen state. There are three one-shot events for the login, join and
 * SNS flows, and bindable terms-consent flags, a join number and an SNS flag. Two LiveData holders
 * carry loading and a pending result. Its one method forwards zaloMe to zaloRepo.
 */
package com.welmelix.sul.ui.vm

import androidx.lifecycle.MutableLiveData

import androidx.databinding.Bindable
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.repo.pack.CRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.repo.pack.ZaloRepo
import com.skydoves.bindables.bindingProperty

class LoginVM(
    val cRepo: CRepo,
    val rRepo: RRepo,
    val uRepo: URepo,
    val zaloRepo: ZaloRepo
) : BaseBindingViewModel() {
    val loginEvent = SingleLiveEvent<Any>()
    val joinEvent = SingleLiveEvent<Any>()
    val snsEvent = SingleLiveEvent<Any>()

    @get:Bindable
    var isTermsPrivacy: Boolean by bindingProperty(false)

    @get:Bindable
    var isTermsService: Boolean by bindingProperty(false)

    @get:Bindable
    var joinNumber: String by bindingProperty("")

    @get:Bindable
    var isSns: Boolean by bindingProperty(false)

    /**
     * These are plain LiveData and are built with no value, so observers get no callback until
     * something is set or posted.
     */
    val isLoading = MutableLiveData<Boolean>()
    val pendingResultEvent = MutableLiveData<Any?>()

    /**
     * Passes the token, the fields string and the loading callback through unchanged and returns
     * the repository's result as is.
     */
    fun zaloMe(accessToken: String, fields: String, onLoading: () -> Unit) = zaloRepo.zaloMe(accessToken, fields, onLoading)
}
