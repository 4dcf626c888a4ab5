/*
 * Toggles the visibility of a loading container according to the isVisible variable. setIsVisible
 * sets bit 0x1 and requests a rebind. executeBindings clears the bits and sets the root to GONE or
 * VISIBLE. When the parent is a ConstraintLayout, it first starts a default delayed transition so
 * the change animates. Nothing is observed, so field notifications never cause a rebind.
 */
package com.welmelix.sul.databinding

import android.view.View
import android.view.ViewParent

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.transition.TransitionManager

class ProgressLoadingBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ProgressLoadingBinding(bindingComponent, root, 0) {

    /* dirty flags
        0x1: isVisible
        0x2: invalidateAll
    */
    var mDirtyFlags = -1L

    // views
    val mboundView0: ConstraintLayout = bindings[0] as ConstraintLayout

    /**
     * mapBindings fills a single slot, the root, and needs no id map.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, null, null))

    init {
        this.mboundView0.setTag(null)
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x2 passes the 0x3 mask, so the first pass applies mIsVisible as it stands.
            mDirtyFlags = 0x2L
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
        if (48 == variableId) {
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
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(48)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Returns false for every notification, because this binding observes nothing.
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

        // For example, setIsVisible(true) sets 0x1, gone becomes false, and the root is shown.
        if ((dirtyFlags and 0x3L) != 0L) {
            isVisibleInverse = !isVisible
        }

        if ((dirtyFlags and 0x3L) != 0L) {
            val gone: Boolean = isVisibleInverse
            // animate the change when the root sits inside a ConstraintLayout
            val parent: ViewParent? = this.mboundView0.parent
            if (parent is ConstraintLayout) {
                // Started before the visibility change so the transition captures the start state
                // and animates to the new one.
                TransitionManager.beginDelayedTransition(parent)
            }
            this.mboundView0.visibility = if (gone) View.GONE else View.VISIBLE
        }
    }
}
