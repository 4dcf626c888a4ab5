/*
 * Holds the state of the push-alarm list screen for data binding: the list of Pushs, an empty-list
 * flag, a refresh flag and an ad platform name. It also holds a one-shot boolean event.
 */
package com.welmelix.sul.ui.vm

import android.view.View
import androidx.databinding.Bindable
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.Pushs
import com.welmelix.sul.repo.pack.RRepo
import com.skydoves.bindables.bindingProperty

/**
 * Each assignment to a bindable property below notifies the layout.
 */
class AlarmVM(val repo: RRepo) : BaseBindingViewModel(), ItemClickListener {

    val boolEvent = SingleLiveEvent<Boolean>()

    @get:Bindable
    var pushs: List<Pushs> by bindingProperty(emptyList())

    @get:Bindable
    var isEmptyPush: Boolean by bindingProperty(false)

    @get:Bindable
    var refreshPush: Boolean by bindingProperty(false)

    @get:Bindable
    var adPlatform: String? by bindingProperty(null)

    init {
        // The event is given false at construction, so it already holds a value before any caller
        // first sets it.
        boolEvent.value = false
    }

    override fun onClick(v: View, item: Any, extra: String?) {
    }
}
