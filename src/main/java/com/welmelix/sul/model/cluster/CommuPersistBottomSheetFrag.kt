/*
 * Hosts two data-bound layouts in one persistent bottom sheet. onCreateView inflates both, stacks
 * the collapsed one above the expanded one in a vertical white LinearLayout, and places that sheet
 * in a new CoordinatorLayout under bottomSheetBehavior. After layout, the peek height becomes the
 * collapsed view's measured height. State changes pass through sheetCallback to the optional
 * bottomSheetListener, and on hiding also to dismissListener. collapseBinding and expandBinding
 * are lateinit, so they, moveToggleBtn and the peek setup are usable only after onCreateView has
 * run.
 */
package com.welmelix.sul.model.cluster

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.ui.frag.CommuBottomData
import com.welmelix.sul.ui.frag.MapResult

/**
 * A persistent bottom sheet placed in a container of the screen: the collapsed layout on top,
 * the expanded layout below it, in a sheet of its own coordinator.
 */
abstract class CommuPersistBottomSheetFrag<C : ViewDataBinding, E : ViewDataBinding>(
    @LayoutRes private val collapseLayout: Int,
    @LayoutRes private val expandLayout: Int,
) : Fragment() {
    lateinit var collapseBinding: C
    lateinit var expandBinding: E
    /**
     * The behavior is created with the fragment, not in onCreateView, so a recreated view is
     * attached to the same behavior object and its registered callback.
     */
    val bottomSheetBehavior = BottomSheetBehavior<View>()
    var argument: CommuBottomData? = null
    private var bottomSheetListener: ((MapResult) -> Unit)? = null
    private var dismissListener: (() -> Unit)? = null
    private val sheetCallback = object : BottomSheetBehavior.BottomSheetCallback() {
        override fun onStateChanged(bottomSheet: View, newState: Int) {
            // Every state change reports the new state together with the behavior's current
            // halfExpandedRatio.
            bottomSheetListener?.invoke(MapResult(newState, bottomSheetBehavior.halfExpandedRatio))
            // Dragging the sheet hidden also signals dismissal. dismiss() sets visibility to GONE
            // without changing the state, so one dismiss call fires the listener once, not twice.
            if (newState == BottomSheetBehavior.STATE_HIDDEN) dismissListener?.invoke()
        }

        override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    }

    /**
     * Only STATE_EXPANDED counts; the half-expanded, collapsed, dragging and settling states all
     * read as false.
     */
    val isExpanded get() = bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Both layouts are inflated without attaching to container, because they are added to the
        // sheet below instead.
        collapseBinding = DataBindingUtil.inflate(inflater, collapseLayout, container, false)
        expandBinding = DataBindingUtil.inflate(inflater, expandLayout, container, false)
        val sheet = LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundResource(R.color.white)
            addView(collapseBinding.root)
            addView(expandBinding.root)
        }
        // Removing first keeps sheetCallback registered only once when onCreateView runs again,
        // since the behavior outlives each view.
        bottomSheetBehavior.removeBottomSheetCallback(sheetCallback)
        bottomSheetBehavior.addBottomSheetCallback(sheetCallback)
        // The collapsed layout is what shows while the sheet is down.
        collapseBinding.root.post { bottomSheetBehavior.peekHeight = collapseBinding.root.height }
        return CoordinatorLayout(requireContext()).apply {
            // The sheet opens to the screen's height, its page at the top.
            addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                .apply { behavior = bottomSheetBehavior })
        }
    }

    fun expand() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
    }

    fun collapse() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
    }

    fun half() {
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_HALF_EXPANDED
    }

    fun getState() = bottomSheetBehavior.state

    /**
     * Each show resets the sheet to collapsed, whatever state it was left in.
     */
    fun show() {
        view?.visibility = View.VISIBLE
        collapse()
    }

    fun dismiss() {
        view?.visibility = View.GONE
        dismissListener?.invoke()
    }

    /** Keeps the collapsed bar, with its toggle, above the expanded content. */
    fun moveToggleBtn() {
        collapseBinding.root.bringToFront()
    }

    fun setBottomSheetListener(listener: (MapResult) -> Unit) {
        bottomSheetListener = listener
    }

    fun setDismissListener(listener: () -> Unit) {
        dismissListener = listener
    }
}
