/*
 * Backs the splash screen by forwarding each call unchanged to one of its two repositories and
 * returning that repository's result. On creation it sets Remote Config to a zero minimum fetch
 * interval and starts a fetch. stateLive starts at 0 and resultCode starts empty; this class
 * writes neither again.
 */
package com.welmelix.sul.ui.vm

import com.welmelix.sul.repo.dto.UserPushPUT

import androidx.lifecycle.MutableLiveData
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo

class SplashVM(val userRepo: URepo, val remoteRepo: RRepo):BaseBindingViewModel() {

    @JvmField val stateLive: MutableLiveData<Int>
    
    init {
    	val remoteConfig = FirebaseRemoteConfig.getInstance()
        MutableLiveData<Any>()
        stateLive=MutableLiveData<Int>()
        MutableLiveData<Any>()
        stateLive.value = 0

        val configSettings = FirebaseRemoteConfigSettings.Builder()
           .setMinimumFetchIntervalInSeconds(0L)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)

        // fetch only downloads values; they take effect after a separate activate call, which this
        // class does not make.
        remoteConfig.fetch()
    }

    /**
     * Returns whatever remoteRepo.user returns; onConnectionError is handed through to the
     * repository.
     */
    fun fetchUser(onConnectionError: () -> Unit) =
        	remoteRepo.user(onConnectionError)

    fun fetchUseList(usePost: UseListPOST, onConnectionError: () -> Unit) =
            remoteRepo.useList(usePost,onConnectionError)

    /**
     * Starts empty and is never set here, so any value must come from outside this class.
     */
    val resultCode = MutableLiveData<Any?>()

    fun versionCheck(onLoading: () -> Unit) = remoteRepo.version(onLoading)
    fun userRefresh(onLoading: () -> Unit) = userRepo.userRefresh(onLoading)
    fun userPush(userPushPUT: UserPushPUT, onLoading: () -> Unit) = userRepo.userPush(userPushPUT, onLoading)
    fun userCheck(joinType: String, loginId: String, onLoading: () -> Unit) = remoteRepo.userCheck(joinType, loginId, onLoading)
}
