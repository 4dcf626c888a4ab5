/*
 * Binds the permission fragment layout: an action button asks the fragment to request a
 * permission, and a close button asks it to handle back press. Two listeners, with callback ids 1
 * and 2, share one dispatcher that branches on that id. executeBindings does work only when the
 * full-rebind bit 0x4 is set. setFrag raises 0x1 and notifies, and the fragment is read only at
 * click time.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.ui.frag.PermissionFrag

class FragPermissionBindingImpl private constructor(
    view: View?, component: DataBindingComponent?, os: Array<Any?>,
) : FragPermissionBinding(component, view, os[2] as AppCompatButton?, os[1] as AppCompatImageButton?),
    OnClickListener.Listener {
    var mDirtyFlags: Long = -1

    val mCallback1: OnClickListener
    val mCallback2: OnClickListener

    constructor(view: View?, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 5, null, viewIndexes)
    )

    init {
        buttonAct.setTag(null)
        buttonClose.setTag(null)
        val header: androidx.constraintlayout.widget.ConstraintLayout =
            os[3] as androidx.constraintlayout.widget.ConstraintLayout
        val root: ConstraintLayout = os[0] as ConstraintLayout
        root.setTag(null)
        val title: AppCompatTextView = os[4] as AppCompatTextView
        setRootTag(view)
        // Id 1 serves the close button and id 2 the action button; _internalCallbackOnClick
        // branches on these ids.
        mCallback1 = OnClickListener(this, 1)
        mCallback2 = OnClickListener(this, 2)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns the full-rebind bit 0x4, dropping any bits already pending.
            mDirtyFlags=4
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (41 == variableId) {
            // Id 48 stores the value straight into mIsVisible, reading null as false, without
            // raising a dirty bit or notifying.
            setFrag(variable as PermissionFrag?)
        } else if (48 == variableId) {
            mIsVisible = variable as Boolean? ?: false
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setFrag(Frag: PermissionFrag?) {
        this.mFrag = Frag
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(41)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Both listeners are attached only on a full rebind, so setting the fragment does not
        // reattach them.
        if (dirtyFlags and 0x4L != 0L) {
            mCallback2?.let { buttonAct.setOnClickListener(it) }
            mCallback1?.let { buttonClose.setOnClickListener(it) }
        }
    }

    // Listener
    override fun _internalCallbackOnClick(_internalCallbackId: Int, viewClicked: View) {
        when (_internalCallbackId) {
            // Id 2 also checks the view id, so only the action button's click reaches
            // requestPermission, and only when mFrag is set.
            2 -> {
                mFrag?.let {
                    when (viewClicked.id) {
                        R.id.button_act -> {
                            it.requestPermission()
                        }
                    }
                }
            }
            1 -> {
                // Id 1 comes from the close button, and the click does nothing when mFrag is null.
                mFrag?.handleBackPress()
            }
        }
    }

    companion object {
        val viewIndexes = SparseIntArray()

        init {
            viewIndexes.put(R.id.title, 4)
            viewIndexes.put(R.id.header_, 3)
        }
    }
}
