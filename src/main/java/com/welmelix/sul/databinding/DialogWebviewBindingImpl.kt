/*
 * Binds the web view dialog: the value of a WebViewVM's loadingLive is loaded into the custom web
 * view, and a close button dismisses the dialog. setVm registers the view model as observed field
 * 0, and each pass registers its loadingLive as field 1. A change to either one sets bit 0x1 or
 * 0x2 and schedules a rebind. executeBindings clears the pending bits, wires the close listener on
 * a full rebind (0x8), and loads the URL when the view model, its LiveData or a full rebind is
 * pending. The dialog bit 0x4 matters only when a click happens.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.welmelix.sul.BR
import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.ui.custom.CustomWebView
import com.welmelix.sul.ui.dialog.WebViewDialog
import com.welmelix.sul.ui.vm.WebViewVM

class DialogWebviewBindingImpl private constructor(
    view: View?, component: DataBindingComponent?, os: Array<Any?>,
) : DialogWebviewBinding(component, view, os[4] as AppCompatTextView?, os[1] as AppCompatImageButton?,
    os[2] as CustomWebView?),
    OnClickListener.Listener {
    /**
     * Holds the pending bits: 0x1 is the view model, 0x2 its loadingLive, 0x4 the dialog and 0x8 a
     * full rebind.
     */
    var mDirtyFlags: Long = -1

    val mCallback: OnClickListener

    constructor(view: View?, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 5, null, viewIndexes)
    )

    init {
        val header: androidx.constraintlayout.widget.ConstraintLayout =
            os[3] as androidx.constraintlayout.widget.ConstraintLayout
        val root: ConstraintLayout = os[0] as ConstraintLayout
        root.setTag(null)
        buttonClose.setTag(null)
        webView.setTag(null)
        setRootTag(view)
        mCallback = OnClickListener(this, 1)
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
            mDirtyFlags=8
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // Local field id 0 is the view model itself and id 1 is its loadingLive.
        when (localFieldId) {
            0 -> return onChangeVm(`object` as WebViewVM?, fieldId)
            1 -> return onChangeVmLoadingLive(`object` as MutableLiveData<String?>?, fieldId)
        }
        return false
    }

    private fun onChangeVm(vm: WebViewVM?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    /**
     * A new LiveData value arrives as a whole-object change and sets bit 0x2, which falls inside
     * the 0xB mask, so the URL is loaded again.
     */
    private fun onChangeVmLoadingLive(VmLoadingLive: MutableLiveData<String?>?, fieldId: Int): Boolean {
        when (fieldId) {
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Id 94 goes to setVm and id 30 to setDialog, matching the ids each setter passes to
        // notifyPropertyChanged.
        if (94 == variableId) {
            setVm(variable as WebViewVM?)
        } else if (30 == variableId) {
            setDialog(variable as WebViewDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setVm(Vm: WebViewVM?) {
        // Registering under local id 0 replaces any earlier view model's registration, so changes
        // on the old object stop marking this binding dirty.
        updateRegistration(0, Vm)
        this.mVm = Vm
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(94)
        super.requestRebind()
    }

    override fun setDialog(Dialog: WebViewDialog?) {
        this.mDialog = Dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmLoadingLiveValue: String? = null
        val vm = mVm

        // Mask 0xB combines the view model (0x1), loadingLive (0x2) and a full rebind (0x8); a
        // change to the dialog alone does not reload the page.
        if (dirtyFlags and 0xBL != 0L) {

            // read vm.loadingLive.getValue()
            val vmLoadingLive: LiveData<*>? = vm?.loadingLive
            // Registering on every pass follows the view model's current LiveData, and passing
            // null when vm is null drops the old registration.
            updateLiveDataRegistration(1, vmLoadingLive)
            if (vmLoadingLive != null) {
                vmLoadingLiveValue = vmLoadingLive.value as String?
            }
        }
        if (dirtyFlags and 0x8L != 0L) {
            mCallback?.let { buttonClose.setOnClickListener(it) }
        }
        if (dirtyFlags and 0xBL != 0L) {
            // Nothing is loaded while the loadingLive value is null. The same URL is loaded
            // again on any vm change.
            vmLoadingLiveValue?.let { webView.loadUrl(it) }
        }
    }

    // Listener
    override fun _internalCallbackOnClick(_internalCallbackId: Int, viewClicked: View) {
        // dialog != null
        mDialog?.let {
            when (viewClicked.id) {
                // Only the close button dismisses the dialog, and a click does nothing while
                // mDialog is null.
                R.id.webview_close_button -> {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }

    companion object {
        val viewIndexes = SparseIntArray()
        init {
            // These two views have ids but no binding tags, so their slots are assigned here.
            viewIndexes.put(R.id.title, 4)
            viewIndexes.put(R.id.header_, 3)
        }
    }
}
