/*
 * Binds the thread-complete sheet layout. The constructor finds the root, message text and confirm
 * button, clears their tags and requests a first pass of executeBindings. That pass attaches one
 * click listener to the button and fills the message from an HTML string resource. The sheet
 * passed to setSheet is kept only for the click handler, which dismisses it. mDirtyFlags records
 * pending changes between a setter or field change and the next executeBindings, and every access
 * to it is guarded by synchronizing on this instance.
 */
package com.welmelix.sul.databinding

import android.text.Html
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener

/**
 * The mapped-views array holds the root ConstraintLayout at index 0, the message text at 1 and the
 * button at 2; the superclass receives the button first, then the text.
 */
class SheetCommuThreadCompleteBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View,
        vararg bindings: Any?)
    : SheetCommuThreadCompleteBinding(bindingComponent, root, bindings.get(2) as androidx.appcompat.widget.AppCompatButton
    , bindings.get(1) as android.widget.TextView
), com.welmelix.sul.generated.callback.OnClickListener.Listener {
    @JvmField
    var mDirtyFlags: Long
    @JvmField
    val _callback1: com.welmelix.sul.generated.callback.OnClickListener

    /**
     * Maps 3 views under the given root, with no included layouts and no id table, then spreads
     * the result into the primary constructor.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, *ViewDataBinding.mapBindings(component, view, 3, null, null))
    init{
        this.mDirtyFlags = -0x1L
        this.confirmButton.setTag(null)
        this.messageText.setTag(null)
        (bindings.get(0) as ConstraintLayout).setTag(null)
        setRootTag(root)
        // listeners
        _callback1 = OnClickListener(this, 1)
        // invalidateAll replaces the all-ones start value with 0x8 alone and schedules the first
        // executeBindings.
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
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
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        // Ids 99 and 66 only store the value; they set no dirty bit and schedule no rebind. Id 75
        // goes through setSheet. Returning false tells the caller that this layout has no variable
        // with that id.
        if (99 == variableId) {
            this.mVmMap = variable as com.welmelix.sul.ui.vm.MapVM?
        }
        else if (66 == variableId) {
            this.mPrefRepo = variable as com.welmelix.sul.repo.pack.PrefRepo?
        }
        else if (75 == variableId) {
            setSheet(variable as com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    override fun setSheet(Sheet: com.welmelix.sul.ui.sheet.CommuThreadCompleteSheet?) {
        this.mSheet = Sheet
        // Bit 0x4 is never tested in executeBindings, so this rebind changes no views; the sheet
        // matters only when the button is clicked.
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(75)
        super.requestRebind()
    }

    public override fun executeBindings(){
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The pending bits are copied and cleared under the lock, so a change made while views
            // are being updated sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        if ((dirtyFlags and 0x8L) != 0L) {
            this.confirmButton.setOnClickListener(_callback1)
            // The resource string is parsed as HTML, so any markup in it shows as styled text.
            TextViewBindingAdapter.setText(this.messageText, Html.fromHtml(this.messageText.getResources().getString(R.string.thread_complete_message)))
        }
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmMap(`object` as com.welmelix.sul.ui.vm.MapVM?, fieldId)
            }
        }
        return false
    }
    /**
     * Only field id 0 sets bit 0x1 and returns true; any other field id is ignored and returns
     * false.
     */
    private fun onChangeVmMap(VmMap: com.welmelix.sul.ui.vm.MapVM?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        // The field is read once into a local, so the null check and the dismiss call see the same
        // sheet. sourceId is not checked because only one listener exists.
        val sheet = mSheet
        if (sheet != null) {
            // only the OK button closes the sheet
            if (view.getId() == R.id.bt_ok) {
                sheet.dismissAllowingStateLoss()
            }
        }
    }
}
