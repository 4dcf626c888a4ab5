/*
 * Binds the ad row layout of the history list. Its only variable is the adapter position: id 5
 * must hold an Int. Setting it marks bit 0x1, notifies observers of property 5 and schedules a
 * rebind. invalidateAll leaves only bit 0x2, and executeBindings reads and clears both bits under
 * the lock, checking them with mask 0x3.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class LayoutAdHistoryListBindingImpl(bindingComponent: Any?, root: View, layout: ConstraintLayout)
    : LayoutAdHistoryListBinding(bindingComponent, root, layout) {

    /**
     * Dirty bits: 0x1 means the adapter position was set, and 0x2 a full invalidation.
     */
    var mDirtyFlags = 0L

    /**
     * mapBindings fills 7 slots, with sViewsWithIds placing six ids at 1 to 6 and slot 0 passed as
     * the ConstraintLayout. invalidateAll then replaces the -1 with 0x2 and schedules the first
     * bind.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds)[0] as ConstraintLayout
    ) {
        mDirtyFlags = -1L
        root.tag = null
        setRootTag(root)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    public override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true;
        // A null or non-Int value makes the cast throw.
        if (5 == variableId) {
            setAdapterPosition(variable as Int)
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    override fun setAdapterPosition(adapterPosition: Int) {
        this.mAdapterPosition = adapterPosition
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * Nothing is registered for observation, so this never asks for a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray();
            sViewsWithIds.put(R.id.ad_container, 1);
            sViewsWithIds.put(R.id.ad_media, 2);
            sViewsWithIds.put(R.id.call_to_action, 3);
            sViewsWithIds.put(R.id.ad_rating, 4);
            sViewsWithIds.put(R.id.ad_body, 5);
            sViewsWithIds.put(R.id.ad_headline, 6);
        }

    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // Reading and clearing under one lock means a position set during binding is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val adUnitId = rootLayout.getResources().getString(R.string.ad_unit_history_plain)
        }
    }
}
