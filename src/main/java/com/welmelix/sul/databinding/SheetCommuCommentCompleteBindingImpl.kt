/*
 * Binds a bottom-sheet layout whose only behaviour is an OK button that closes the sheet. The
 * first rebind after invalidateAll attaches mCallback29 to okBtn. A click then reaches
 * _internalCallbackOnClick, which dismisses the current sheet if the clicked view has the
 * comment_complete_button id. vmMap and prefRepo are just stored when set. setSheet sets a dirty
 * bit and requests a rebind, but executeBindings acts only on the invalidateAll bit.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.sheet.CommuCommentCompleteSheet
import com.welmelix.sul.ui.vm.MapVM

class SheetCommuCommentCompleteBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : SheetCommuCommentCompleteBinding(
    bindingComponent, root,
    bindings[1] as AppCompatButton?
), OnClickListener.Listener {

    /* dirty flags
        0x1: vmMap
        0x2: sheet
        0x8: invalidateAll
    */
    var mDirtyFlags = -1L

    // listeners
    val mCallback29: OnClickListener

    /**
     * mapBindings fills three slots: the root at 0, the button at 1 and the text_desc view at 2.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds))

    init {
        this.okBtn.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // listeners
        mCallback29 = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // 0x8 is the only bit executeBindings tests, so the listener is attached on a full
            // invalidation only.
            mDirtyFlags = 0x8L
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
        if (99 == variableId) {
            // vmMap and prefRepo are stored only, with no dirty bit and no rebind.
            this.mVmMap = variable as MapVM?
        } else if (75 == variableId) {
            setSheet(variable as CommuCommentCompleteSheet?)
        } else if (66 == variableId) {
            this.mPrefRepo = variable as PrefRepo?
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setSheet(Sheet: CommuCommentCompleteSheet?) {
        this.mSheet = Sheet
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(75)
        super.requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmMap(`object` as MapVM?, fieldId)
        }
        return false
    }

    private fun onChangeVmMap(VmMap: MapVM?, fieldId: Int): Boolean {
        // fieldId 0 is a whole-object change on vmMap; returning true lets the base class schedule
        // a rebind.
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

        if ((dirtyFlags and 0x8L) != 0L) {
            this.okBtn.setOnClickListener(mCallback29)
        }
    }

    // callback impls
    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        // localize variables for thread safety
        // sheet
        val sheet: BottomSheetDialogFragment? = mSheet
        // sheet != null
        if (sheet != null) {
            // The click is ignored when no sheet is set or the view id differs.
            // dismissAllowingStateLoss closes the sheet even after its state has been saved, where
            // a plain dismiss would throw.
            if (callbackArg_0.id == R.id.comment_complete_button) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            sViewsWithIds.put(R.id.text_desc, 2)
        }
    }
}
