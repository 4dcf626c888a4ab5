/*
 * Binds a dialog holding a web view and a close button to a WebViewVM. The view model is observed
 * at index 0 and its errorLive LiveData at index 1. When either changes, or on a full refresh,
 * executeBindings reads the LiveData's string value and loads it into the web view. The close
 * button dismisses the bound dialog. Setters and change callbacks OR bits into dirtyFlags, which
 * executeBindings copies and clears before writing views.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.ui.custom.CustomWebView
import com.welmelix.sul.ui.dialog.PayWebDialog
import com.welmelix.sul.ui.vm.WebViewVM

/**
 * Slot 1 is the close button and slot 2 the web view; slots 3 and 4 are only mapped through
 * sViewsWithIds.
 */
class DialogPayWebBindingImpl private constructor(view: View, component: DataBindingComponent?, bindings: Array<Any?>) : DialogPayWebBinding(component, view, bindings[1] as AppCompatImageButton?, bindings[2] as CustomWebView?), OnClickListener.Listener {
    // Bit set of bindings that still need to be refreshed
    var dirtyFlags = -1L
    /**
     * Click callback at position 1, attached to the close button.
     */
    val _mCallback1: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(view, component, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds))

    /**
     * Clears the bound views' tags and builds the callback before invalidateAll, so the first pass
     * attaches it.
     */
    init {
        (bindings[0] as ConstraintLayout).setTag(null)
        closeButton.setTag(null)
        webView.setTag(null)
        setRootTag(view)
        _mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Any click on the registered button dismisses the bound dialog, allowing state loss; with no
     * dialog bound, it does nothing.
     */
    override fun _internalCallbackOnClick(position: Int, obj: View) {
        val currentDialog: DialogFragment? = mDialog
        if (currentDialog != null) {
            currentDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Copies and clears the flags under the lock, so a change during the pass marks the next one.
     */
    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val vmWebView: WebViewVM? = mVmWebView
        // 0xb combines view model replaced (0x1), LiveData value changed (0x2) and full refresh
        // (0x8); the dialog bit 0x4 is left out.
        val payUrlFlags = 0xbL and localDirtyFlags
        var currentPayUrl: String? = null
        if (payUrlFlags != 0L) {
            var vmWebViewErrorLive: LiveData<*>? = null
            if (vmWebView != null) {
                vmWebViewErrorLive = vmWebView.errorLive
            }
            // Moves the observer to the current errorLive, or drops it when the view model or its
            // LiveData is null.
            updateLiveDataRegistration(1, vmWebViewErrorLive)
            if (vmWebViewErrorLive != null) {
                // The value is cast to String; a null value leaves nothing to load.
                currentPayUrl = vmWebViewErrorLive.getValue() as String?
            }
        }
        if ((localDirtyFlags and 0x8) != 0L) {
            closeButton.setOnClickListener(_mCallback1)
        }
        if (payUrlFlags != 0L) {
            // loadUrl runs whenever those bits are dirty and the value is non-null, even if the
            // same string arrives again.
            currentPayUrl?.let(webView::loadUrl)
        }
    }

    /**
     * Bit 0x4 is not in any mask in executeBindings; the dialog is read at click time.
     */
    override fun setDialog(dialog: PayWebDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x4
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * Registering at index 0 routes the view model's changes to onChangeVmWebView.
     */
    override fun setVmWebView(webViewVM: WebViewVM?) {
        updateRegistration(0, webViewVM)
        mVmWebView = webViewVM
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var result = true
        if (30 == variableId) {
            setDialog(value as PayWebDialog?)
        } else if (102 == variableId) {
            setVmWebView(value as WebViewVM?)
        } else {
            result = false
        }
        return result
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with 0x8, which makes executeBindings attach the listener and load the
     * current value.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8
        }
        super.requestRebind()
    }

    /**
     * Index 0 is the view model and index 1 its errorLive; other indexes report no change.
     */
    override fun onFieldChange(localFieldId: Int, localFieldBinding: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmWebView(localFieldBinding as WebViewVM?, fieldId)
            1 -> return onChangeVmWebViewErrorLive(localFieldBinding as MutableLiveData<*>?, fieldId)
        }
        return false
    }

    /**
     * Only field id 0, the whole view model, counts; other field ids are ignored.
     */
    private fun onChangeVmWebView(vmWebView: WebViewVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1
                return true
            }
        }
        return false
    }

    /**
     * A new errorLive value sets bit 0x2, which reloads the web view.
     */
    private fun onChangeVmWebViewErrorLive(errorLive: MutableLiveData<*>?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2
                return true
            }
        }
        return false
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            // Maps these ids to slots 3 and 4 so mapBindings finds the views, though no expression
            // uses them.
            sViewsWithIds.put(R.id.toolbar, 3)
            sViewsWithIds.put(R.id.title, 4)
        }
    }
}
