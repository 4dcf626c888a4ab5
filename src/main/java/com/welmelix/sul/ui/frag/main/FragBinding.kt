package com.welmelix.sul.ui.frag.main

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.binding.BaseBindingFrag

/** Helpers read a fragment's binding, which bindables keeps protected, through its root view. */
internal val <T : ViewDataBinding> BaseBindingFrag<T>.binding: T
    get() = DataBindingUtil.getBinding(requireView())!!
