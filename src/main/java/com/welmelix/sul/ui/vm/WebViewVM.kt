package com.welmelix.sul.ui.vm

import androidx.lifecycle.MutableLiveData
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent

class WebViewVM  : BaseBindingViewModel() {
    /** The page's load progress (FragWebviewBindingImpl reads it as the progress bar's value). */
    val urlLive= MutableLiveData<Int>()
    val loadingLive= MutableLiveData<String?>()
    val errorLive= MutableLiveData<String?>()
    /**
     * SingleLiveEvent delivers a close request once instead of replaying it to later observers.
     */
    val closeEvent= SingleLiveEvent<Unit>()
    val progress = urlLive
}
