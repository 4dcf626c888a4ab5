/*
 * Binds the ad row layout of the alarm list. Its only variable is the adapter position, held as an
 * Int. A change to the position or a full invalidation marks a bit that executeBindings checks
 * with mask 0x3. The secondary constructor maps six views, passes slot 0 on as the
 * ConstraintLayout, and schedules the first bind.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.util.SparseIntArray
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

class LayoutAdAlarmListBindingImpl(bindingComponent: Any?, root: View, layout: ConstraintLayout)
    : LayoutAdAlarmListBinding(bindingComponent, root, layout) {

    /**
     * Dirty bits: 0x1 means the adapter position was set, and 0x2 a full invalidation.
     */
    var mDirtyFlags = 0L

    /**
     * mapBindings fills 6 slots, with the ids from sViewsWithIds at 1 to 5 and slot 0 passed as
     * the layout. The -1 set next is replaced at once by invalidateAll.
     */
    constructor(bindingComponent: DataBindingComponent?, root: View) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, sViewsWithIds)[0] as ConstraintLayout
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
        // Id 5 must carry an Int, because the cast throws for null or for another type.
        if (5 == variableId) {
            setAdapterPosition(variable as Int)
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Marks bit 0x1 and notifies observers of property 5 before scheduling the rebind.
     */
    override fun setAdapterPosition(adapterPosition: Int) {
        this.mAdapterPosition = adapterPosition
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(5)
        super.requestRebind()
    }

    /**
     * No observable object is registered, so no field change can trigger a rebind.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    companion object {
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray();
            sViewsWithIds.put(R.id.ad_container, 1);
            sViewsWithIds.put(R.id.ad_app_icon, 2);
            sViewsWithIds.put(R.id.call_to_action, 3);
            sViewsWithIds.put(R.id.ad_body, 4);
            sViewsWithIds.put(R.id.ad_headline, 5);
        }

    }

    override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are read and cleared under the lock, so bits set during binding stay for the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags and 0x3L) != 0L) {
            val adUnitId = rootLayout.getResources().getString(R.string.ad_unit_alarm_plain)
        }
    }
}
