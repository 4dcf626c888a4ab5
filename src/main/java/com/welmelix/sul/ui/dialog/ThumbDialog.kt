package com.welmelix.sul.ui.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogThumbBinding
import com.welmelix.sul.repo.data.Shop

/**
 * Shows a shop's photos in a pager; the binding fills the pager and closes the dialog.
 */
class ThumbDialog(private val shop: Shop? = null) : BaseBindingDialogFrag<DialogThumbBinding>(R.layout.dialog_thumb) {

    /** The photos fill the screen, as ImageFitDialog's do. */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.FullScreenDialog)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.item = shop
        binding.executePendingBindings()
        binding.pagerIndicator.attachTo(binding.viewPager)
        return binding.root
    }
}
