/*
 * Keeps the views around a bottom sheet in step with it. Slide offsets are pushed to the map view
 * model as boundsLiveData. The overlay only takes taps while the sheet is expanded, and a tap on
 * it hides the sheet. The container is invisible while the sheet is collapsed. The close button
 * gets a DialogCloseListener.
 */
package com.welmelix.sul.ui.custom

import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.FrameLayout

import androidx.core.content.ContextCompat

import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.ui.vm.MapVM

class BottomSheetCallback(
    private val sheetBehavior: BottomSheetBehavior<*>,
    private val overlay: FrameLayout,
    private val closeButton: FrameLayout,
    private val fadeView: FrameLayout,
    private val sheetContainer: FrameLayout,
    private val vmMap: MapVM,
) : BottomSheetBehavior.BottomSheetCallback() {

    private val context: Context = overlay.context

    init {
        ColorDrawable(
            ContextCompat.getColor(
                context,
                R.color.material_dynamic_neutral_variant10
            )
        )
        fadeView.alpha = 0f
        sheetContainer.alpha = 1f
        // Starts at 0, the same value onSlide writes for a fully expanded sheet.
        vmMap.boundsLiveData.value = 0f
        sheetContainer.visibility = View.INVISIBLE
        overlay.setOnClickListener {
            // The behavior does not accept STATE_HIDDEN unless it is hideable, so this flag is set
            // first.
            sheetBehavior.isHideable = true
            sheetBehavior.state = BottomSheetBehavior.STATE_HIDDEN
        }
        closeButton.setOnClickListener(DialogCloseListener())
        overlay.isClickable = false
    }

    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        // Negative offsets, between collapsed and hidden, are ignored. Between collapsed (0) and
        // expanded (1) the value is inverted, so an offset of 0.25 gives 0.75.
        if (slideOffset >= 0f) {
            val expansion = (1 - slideOffset).coerceAtMost(1f)
            vmMap.boundsLiveData.value = expansion
        }
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        val isExpanded = newState == BottomSheetBehavior.STATE_EXPANDED
        // Outside STATE_EXPANDED the overlay is not clickable, so its hide listener only fires
        // over an expanded sheet.
        overlay.isClickable = isExpanded
        val isCollapsed = newState == BottomSheetBehavior.STATE_COLLAPSED
        sheetContainer.visibility = (if (isCollapsed) View.INVISIBLE else View.VISIBLE)
        if (isCollapsed) vmMap.markerEvent.value = false
    }

    companion object
}
