/*
 * Keeps the state of the usage-history screen. The selected year and month indexes, the search
 * keyword and the paging flags are plain fields that the layout is not told about. The shown day,
 * month and year, the last result, and the empty, search and ad flags are bindable. Loading is
 * passed straight to the repository's useList.
 */
package com.welmelix.sul.ui.vm

import com.welmelix.sul.repo.dto.UseListPOST

import android.view.View
import androidx.databinding.Bindable
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.result.UseHistoryResult
import com.skydoves.bindables.bindingProperty

class HistoryVM(val repo: RRepo) : BaseBindingViewModel(), ItemClickListener {
    var yearIndex = 0
    var monthIndex = 0
    var keyword = "";
    // Paging of the history list: the last page reached, and a reload from the first page asked for
    var lastPage = false
    var reload = false

    @get:Bindable
    var curDay: String by bindingProperty("")

    @get:Bindable
    var curMonth: String by bindingProperty("")

    @get:Bindable
    var curYear: String by bindingProperty("")

    @get:Bindable
    var refreshHistory: Boolean by bindingProperty(false)

    /**
     * Null until a result is assigned, so bindings that read it must cope with null.
     */
    @get:Bindable
    var useHistoryResult: UseHistoryResult? by bindingProperty<UseHistoryResult?>(null)

    @get:Bindable
    var isEmptyUseList: Boolean by bindingProperty(false)

    /**
     * Starts true, while every other flag in this class starts false.
     */
    @get:Bindable
    var isSearch: Boolean by bindingProperty(true)

    @get:Bindable
    var adPlatform: String? by bindingProperty(null)


    /**
     * Hands the request and the loading callback to repo.useList unchanged and returns whatever
     * that call returns.
     */
    fun useList(useListPOST: UseListPOST, onLoading: () -> Unit) = repo.useList(useListPOST, onLoading)
    override fun onClick(v: View, item: Any, extra: String?) {
    }
}
