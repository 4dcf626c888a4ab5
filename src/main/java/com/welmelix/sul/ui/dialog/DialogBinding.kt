package com.welmelix.sul.ui.dialog

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.binding.BaseBindingDialogFrag

/**
 * bindables keeps a dialog's binding protected; the dialogs' helpers in this package read it
 * here, from the dialog's root view.
 */
val <T : ViewDataBinding> BaseBindingDialogFrag<T>.binding: T
    get() = DataBindingUtil.getBinding(requireView())!!
