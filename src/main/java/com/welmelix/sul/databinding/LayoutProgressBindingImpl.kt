/*
 * Shows or hides a loading overlay according to the isVisible variable. setIsVisible sets a dirty
 * bit and requests a rebind. executeBindings then sets the root's visibility, animating the change
 * with an AutoTransition when the root's parent is a ConstraintLayout. A GoneLoadingListener,
 * given the gone state and the AnimView, is added to that transition. Showing the overlay also
 * makes the AnimView visible and allows its animation before the root appears.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.transition.AutoTransition
import androidx.transition.TransitionManager
import androidx.transition.TransitionSet

import com.welmelix.sul.R
import com.welmelix.sul.binding.GoneLoadingListener
import com.welmelix.sul.ui.custom.AnimView
import com.welmelix.sul.ui.vm.MainVM

class LayoutProgressBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LayoutProgressBinding(
    bindingComponent, root,
    bindings[1] as AnimView?
) {

    /* dirty flags
        0x1: vmMain
        0x2: isVisible
        0x4: invalidateAll
    */
    var mDirtyFlags = -1L

    // views
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * mapBindings fills a two-slot array: slot 0 is the root, and slot 1 is the view with id
     * progress.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds))

    init {
        this.mboundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x4 passes the 0x6 mask, so the first pass applies mIsVisible as it stands.
            mDirtyFlags = 0x4L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (98 == variableId) {
            // vmMain is stored only; it sets no dirty bit and requests no rebind.
            this.mVmMain = variable as MainVM?
        } else if (48 == variableId) {
            // The cast needs a non-null Boolean, so a null value throws.
            setIsVisible(variable as Boolean)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setIsVisible(IsVisible: Boolean) {
        this.mIsVisible = IsVisible
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmMain(`object` as MainVM?, fieldId)
        }
        return false
    }

    private fun onChangeVmMain(VmMain: MainVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val isVisible: Boolean = mIsVisible
        var isVisibleInverse = false

        // Both the 0x2 bit from setIsVisible and the 0x4 bit from invalidateAll lead here. For
        // example, setIsVisible(false) gives gone = true, and the root becomes GONE.
        if ((dirtyFlags and 0x6L) != 0L) {
            isVisibleInverse = !isVisible
        }

        if ((dirtyFlags and 0x6L) != 0L) {
            val gone: Boolean = isVisibleInverse
            // animate the change when the root sits inside a ConstraintLayout
            val parent: ViewParent? = this.mboundView0.parent
            if (parent is ConstraintLayout) {
                val set: TransitionSet = AutoTransition()
                // The listener is added to the set before beginDelayedTransition starts it, so it
                // is attached for this transition.
                set.addListener(GoneLoadingListener(gone, this.progress))
                TransitionManager.beginDelayedTransition(parent, set)
            }
            // restart the progress animation when the loading view is shown
            if (!gone) {
                // Done before the root is shown, so the AnimView is visible and allowed to animate
                // when the overlay appears; when hiding, only the root's visibility is changed
                // here.
                this.progress.visibility = View.VISIBLE
                this.progress.setAllowAnimation(true)
            }
            this.mboundView0.visibility = if (gone) View.GONE else View.VISIBLE
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // The progress view is found by id and stored at slot 1, which the superclass call
            // casts to AnimView.
            sViewsWithIds.put(R.id.progress, 1)
        }
    }
}
