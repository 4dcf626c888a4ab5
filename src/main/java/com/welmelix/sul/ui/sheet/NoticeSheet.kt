/*
 * Shows one notice in a bottom sheet: the dialog gets a DialogKeyListener, and the view binds the
 * notice, the sheet itself and settingsVm for the layout's expressions.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetNoticeBinding
import com.welmelix.sul.repo.data.Notis

/**
 * Shows one notice: its title, date and content.
 */
class NoticeSheet(private val notis: Notis? = null) : BaseBindingBottomSheetDialogFrag<SheetNoticeBinding>(R.layout.sheet_notice) {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        return super.onCreateDialog(savedInstanceState).apply { setOnKeyListener(DialogKeyListener(this@NoticeSheet, 11)) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Set so that LiveData read by the layout's expressions updates the views.
        binding.lifecycleOwner = this
        // notis defaults to null, so a sheet built without one binds a null item.
        binding.item = notis
        binding.sheet = this
        binding.vmSettings = settingsVm
        return binding.root
    }
}
