package com.welmelix.sul.ui.sheet

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag

/**
 * bindables keeps a sheet's binding protected; the sheets' helper classes in this package read it
 * here, from the sheet's root view.
 */
val <T : ViewDataBinding> BaseBindingBottomSheetDialogFrag<T>.binding: T
    get() = DataBindingUtil.getBinding(requireView())!!
