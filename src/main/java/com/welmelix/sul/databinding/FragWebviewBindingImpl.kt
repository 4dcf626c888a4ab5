/*
 * Binds the web view screen to a WebViewVM and a WebViewFrag, using dirty bits that setters and
 * LiveData observers set and executeBindings reads. The String held in loadingLive is loaded into
 * the web view. The Int held in urlLive sets the progress bar's value and whether the bar is
 * shown. The close button's click goes to the fragment's handleBackPress.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View

import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ContentLoadingProgressBar
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.media.R

import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.ui.custom.CustomWebView
import com.welmelix.sul.ui.frag.WebViewFrag
import com.welmelix.sul.ui.vm.WebViewVM

/**
 * os index 0 is the root layout, and indices 4 and 5 come from sViewsWithIds.
 */
class FragWebviewBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FragWebviewBinding(component, view, os[5] as AppCompatTextView?, os[1] as AppCompatImageButton?, os[3] as CustomWebView?, os[2] as ContentLoadingProgressBar?), OnClickListener.Listener {

    /**
     * Bits: 0x1 loadingLive, 0x2 vmWebView, 0x4 urlLive, 0x8 frag, 0x10 full refresh. 0x20 and
     * 0x40 are set only on the local copy in executeBindings. invalidateAll in init replaces the
     * starting all-ones value with 0x10.
     */
    var mDirtyFlags: Long = -1L

    val mCallback214: OnClickListener

    /**
     * mapBindings fills six slots from the hierarchy and uses sViewsWithIds for the toolbar and
     * title.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 6, null, sViewsWithIds))

    init {
        (os[0] as ConstraintLayout).setTag(null)
        this.btnClose.setTag(null)
        this.webView.setTag(null)
        this.webviewProgress.setTag(null)
        setRootTag(view)
        mCallback214 = com.welmelix.sul.generated.callback.OnClickListener(this, 1)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.toolbar, 4)
                put(R.id.title, 5)
            }
        }
    }

    /**
     * Dispatches on fixed numeric variable ids, and any other id returns false.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (102 == variableId) {
            setVmWebView(variable as WebViewVM?)
        }
        else if (41 == variableId) {
            setFrag(variable as WebViewFrag?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Bit 0x2 lies in both masks 0x13 and 0x16, so a new model re-registers both LiveData
     * observers and reads both values again.
     */
    override fun setVmWebView(VmWebView: com.welmelix.sul.ui.vm.WebViewVM?) {
        updateRegistration(1, VmWebView)
        this.mVmWebView = VmWebView
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(102)
        super.requestRebind()
    }

    /**
     * 0x10 attaches the close listener and also lies in masks 0x13 and 0x16, so both LiveData
     * values are read again.
     */
    public override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x10L
        }
        requestRebind()
    }

    public override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Slots 0 and 2 are assigned by updateLiveDataRegistration in executeBindings, and slot 1 is
     * assigned by setVmWebView.
     */
    public override fun onFieldChange(localFieldId: Int, tmpobserver: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmWebViewLoadingLive(tmpobserver as MutableLiveData<*>?, fieldId)
            }
            1 -> {
                return onChangeVmWebView(tmpobserver as WebViewVM?, fieldId)
            }
            2 -> {
                return onChangeVmWebViewUrlLive(tmpobserver as MutableLiveData<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeVmWebViewLoadingLive(VmWebViewLoadingLive: MutableLiveData<*>?, fieldId: Int): Boolean {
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
    private fun onChangeVmWebView(VmWebView: com.welmelix.sul.ui.vm.WebViewVM?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeVmWebViewUrlLive(VmWebViewUrlLive: MutableLiveData<*>?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                return true
            }
        }
        return false
    }

    /**
     * Copies and clears the mask under the lock, so any change made during binding starts another
     * pass.
     */
    public override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val vmWebView: WebViewVM? = mVmWebView
        var progressVisible: Int = 0
        var vmWebViewLoadingLiveGetValue: String? = null
        var progressVisibleVmWebViewUrlLiveGetValueFinal: Boolean = false
        var vmWebViewUrlLiveGetValue: Int
        var progress: Int = 0

        if ((dirtyFlags and 0x17L) != 0L) {


            // Registering again on each pass moves slot 0 to the current model's loadingLive. The
            // value is cast to String and stays null when the model or the LiveData is absent.
            if ((dirtyFlags and 0x13L) != 0L) {
                var vmWebViewLoadingLive: LiveData<*>? = null

                    if (vmWebView != null) {
                        // read vmWebView.loadingLive
                        vmWebViewLoadingLive = vmWebView.loadingLive
                    }
                updateLiveDataRegistration(0, vmWebViewLoadingLive)


                if (vmWebViewLoadingLive != null) {
                    // read vmWebView.loadingLive.getValue()
                    vmWebViewLoadingLiveGetValue = vmWebViewLoadingLive.getValue() as String?
                }
            }
            if ((dirtyFlags and 0x16L) != 0L) {
                var vmWebViewUrlLive: LiveData<*>? = null

                    if (vmWebView != null) {
                        // read vmWebView.urlLive
                        vmWebViewUrlLive = vmWebView.urlLive
                    }
                updateLiveDataRegistration(2, vmWebViewUrlLive)


                // safeUnbox turns a missing value into 0. Example: 42 gives progress 42 and
                // visibility 0 (View.VISIBLE), while 100 or more gives 8 (View.GONE) and hides the
                // bar. A null value gives 0 with the bar shown.
                vmWebViewUrlLiveGetValue = ViewDataBinding.safeUnbox(vmWebViewUrlLive?.getValue() as Int?)


                    progressVisibleVmWebViewUrlLiveGetValueFinal = vmWebViewUrlLiveGetValue >= 100
                if((dirtyFlags and 0x16L) != 0L) {
                    if(progressVisibleVmWebViewUrlLiveGetValueFinal) {
                            dirtyFlags = dirtyFlags or 0x40L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x20L
                    }
                }
                if (progressVisibleVmWebViewUrlLiveGetValueFinal) {
                    progressVisible = 0x8
                } else {
                    progressVisible = 0x0
                }
                progress = vmWebViewUrlLiveGetValue
            }
        }
        // Only a full refresh attaches the close listener.
        if ((dirtyFlags and 0x10L) != 0L) {

            this.btnClose.setOnClickListener(mCallback214)
        }
        if ((dirtyFlags and 0x13L) != 0L) {

            // Runs on the first pass and again on every change to loadingLive or the view model,
            // so each change that carries a URL triggers a new page load.
            if (vmWebViewLoadingLiveGetValue != null) {
                this.webView.loadUrl(vmWebViewLoadingLiveGetValue)
            }
        }
        if ((dirtyFlags and 0x16L) != 0L) {
            this.webviewProgress.setProgress(progress)
            this.webviewProgress.setVisibility(progressVisible)
        }
    }

    /**
     * The position is not checked, since the only callback has position 1. A click asks the
     * fragment to handle back and does nothing while no fragment is set.
     */
    public override fun _internalCallbackOnClick(position: Int, view: android.view.View?): Unit {
        val frag: BaseBindingFrag<*>? = mFrag
        if (frag != null) {
            frag.handleBackPress()
        }
    }
    /**
     * Bit 0x8 appears in none of the masks tested in executeBindings, so setting the fragment only
     * changes which one later clicks reach.
     */
    override fun setFrag(Frag: com.welmelix.sul.ui.frag.WebViewFrag?) {
        this.mFrag = Frag
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(41)
        super.requestRebind()
    }
}
