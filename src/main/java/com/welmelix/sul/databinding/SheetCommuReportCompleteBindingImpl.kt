/*
 * Binds the report-complete bottom sheet. Its only bound behaviour is attaching one click listener
 * to the button on a full rebind, and that listener dismisses the sheet when the
 * report_complete_button view is clicked. setSheet marks a bit and requests a rebind. vmMap and
 * prefRepo are stored through setVariable without a bit, a notification or a rebind.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.sheet.CommuReportCompleteSheet
import com.welmelix.sul.ui.vm.MapVM

/**
 * mapBindings fills 5 slots: slot 0 is the root, slot 1 is the button handed to the base class,
 * and slots 2 to 4 come from sViewsWithIds.
 */
class SheetCommuReportCompleteBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : SheetCommuReportCompleteBinding(bindingComponent, root, bindings[1] as AppCompatButton), OnClickListener.Listener {
    // Dirty bits: 0x1 vmMap, 0x4 sheet, 0x8 full rebind
    var mDirtyFlags: Long = -1L
    val onClickCallback: OnClickListener

    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
    )

    init {
        button.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // Built before invalidateAll, so the full rebind it schedules attaches this listener.
        onClickCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * mSheet is read when the click happens. A click is ignored if the sheet is null or the view's
     * id is not report_complete_button. dismissAllowingStateLoss also works after the host's state
     * has been saved.
     */
    override fun _internalCallbackOnClick(sourceId: Int, sourceView: View) {
        val sheet: BottomSheetDialogFragment? = mSheet
        if (sheet != null) {
            // only this view closes the sheet
            if (sourceView.id == R.id.report_complete_button) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        // Only the full-rebind bit does any work here. A setSheet bit leaves the views unchanged,
        // because the click handler reads the sheet itself.
        if ((dirtyFlags and 0x8L) != 0L) {
            button.setOnClickListener(onClickCallback)
        }
    }

    override fun setSheet(Sheet: CommuReportCompleteSheet?) {
        mSheet = Sheet
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(75)
        super.requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces any pending bits with the full-rebind bit, which re-attaches the button listener on
     * the next pass.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmMap(
                `object` as MapVM?, fieldId
            )
        }
        return false
    }

    private fun onChangeVmMap(VmMap: MapVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Ids 66 and 99 store their values directly. Id 75 goes through setSheet, and any other id
     * returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        if (66 == variableId) {
            mPrefRepo = variable as PrefRepo?
        } else if (99 == variableId) {
            mVmMap = variable as MapVM?
        } else {
            if (75 != variableId) {
                return false
            }
            setSheet(variable as CommuReportCompleteSheet?)
        }
        return true
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * Maps the ids of views without binding expressions to slots 2 to 4, so that mapBindings
         * can place them.
         */
        init {
            sViewsWithIds.put(R.id.sheet_commu_report_complete_v014c, 2)
            sViewsWithIds.put(R.id.sheet_commu_report_complete_v0148, 3)
            sViewsWithIds.put(R.id.sheet_commu_report_complete_v0147, 4)
        }
    }
}
