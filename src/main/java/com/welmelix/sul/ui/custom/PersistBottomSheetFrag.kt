/*
 * Builds a fragment whose view is a CoordinatorLayout holding one hideable sheet, with the two
 * subclass-typed bindings inflated by reflection into its collapsed and expanded containers.
 * onCreateView must run first: it fills the lateinit bindings and attaches the behavior to the
 * sheet's layout params. onViewCreated then matches visibility to the current state and follows
 * later state changes and slides.
 */
package com.welmelix.sul.ui.custom

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.databinding.FragPersistBottomSheetBinding
import java.lang.reflect.ParameterizedType

/**
 * A persistent bottom sheet: the C binding shows while the sheet is collapsed, the E binding once
 * it is expanded. Both are inflated from the subclass's type arguments.
 */
abstract class PersistBottomSheetFrag<C : ViewDataBinding, E : ViewDataBinding> : Fragment() {
    lateinit var binding: FragPersistBottomSheetBinding
    lateinit var collapseBinding: C
    lateinit var expandBinding: E

    /**
     * Built once, on first read, by BottomSheetBehaviorProvider; onViewCreated is the first read
     * here.
     */
    @Suppress("UNCHECKED_CAST")
    val bottomSheetBehavior: BottomSheetBehavior<View> by lazy { BottomSheetBehaviorProvider(this)() as BottomSheetBehavior<View> }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_persist_bottom_sheet, container, false)
        collapseBinding = inflateArgument(0, inflater, binding.sheetContainer)
        // Indexes 0 and 1 follow the order of C and E in the subclass's supertype declaration.
        expandBinding = inflateArgument(1, inflater, binding.sheetOverlay)
        // The sheet's behavior lives on the layout params its coordinator gives it. The sheet starts
        // hidden and hides again (the screens set STATE_HIDDEN; the sheet's callbacks start from it).
        val sheetBehavior = BottomSheetBehavior<View>().apply { isHideable = true; state = BottomSheetBehavior.STATE_HIDDEN }
        return CoordinatorLayout(inflater.context).apply {
            // -1 and -2 are MATCH_PARENT and WRAP_CONTENT, so the sheet spans the width and takes
            // its content's height.
            addView(binding.root, CoordinatorLayout.LayoutParams(-1, -2).apply { behavior = sheetBehavior })
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showState(bottomSheetBehavior.state)
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = showState(newState)
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // slideOffset runs from -1 (hidden) through 0 (collapsed) to 1 (expanded);
                // clamping makes the expanded content fade in only above the collapsed height.
                expandBinding.root.alpha = slideOffset.coerceIn(0f, 1f)
            }
        })
    }

    private fun showState(state: Int) {
        val expanded = state == BottomSheetBehavior.STATE_EXPANDED
        collapseBinding.root.visibility = if (expanded) View.GONE else View.VISIBLE
        // While dragging, both views show, so the overlay can fade in through onSlide; every other
        // settled state shows only the collapsed view.
        expandBinding.root.visibility = if (expanded || state == BottomSheetBehavior.STATE_DRAGGING) View.VISIBLE else View.GONE
    }

    @Suppress("UNCHECKED_CAST")
    private fun <B> inflateArgument(index: Int, inflater: LayoutInflater, parent: ViewGroup): B {
        // The cast needs the class to extend PersistBottomSheetFrag with concrete type arguments
        // directly, and each argument must be a generated binding class with a static
        // inflate(LayoutInflater, ViewGroup, boolean).
        val type = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[index] as Class<*>
        // invoke(null, ...) calls the static method, and true adds the inflated root to parent.
        return type.getMethod("inflate", LayoutInflater::class.java, ViewGroup::class.java, Boolean::class.javaPrimitiveType)
            .invoke(null, inflater, parent, true) as B
    }
}
