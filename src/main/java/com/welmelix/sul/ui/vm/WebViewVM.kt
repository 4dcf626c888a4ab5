package com.welmelix.sul.ui.vm

import androidx.lifecycle.MutableLiveData
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent

class WebViewVM  : BaseBindingViewModel() {
    val urlLive= MutableLiveData<String>()
    val loadingLive= MutableLiveData<String?>()
    val errorLive= MutableLiveData<String?>()
    /**
     * SingleLiveEvent delivers a close request once instead of replaying it to later observers.
     */
    val closeEvent= SingleLiveEvent<Unit>()
    val progress = MutableLiveData<Int>()
}
