/*
 * Binds the rider map dialog layout by mapping its views into an index array and passing the
 * confirm button and center marker to the base binding. Clicks on the confirm button go through
 * one shared listener back into this binding. Setters store variables and raise dirty bits.
 * executeBindings reads and clears those bits under a lock, and it wires the listener only when
 * the full-rebind bit 0x8 is set. On a click, the map camera's current target is read and a view
 * intent is opened with its coordinates.
 */
package com.welmelix.sul.databinding

import android.content.Intent
import android.net.Uri
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentContainerView
import com.google.android.material.card.MaterialCardView
import com.welmelix.sul.BR
import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.dialog.RiderMapDialog
import com.welmelix.sul.ui.vm.MainVM

class DialogRiderMapBindingImpl private constructor(
    view: View?, component: DataBindingComponent?, os: Array<Any?>,
) : DialogRiderMapBinding(component, view, os[1] as AppCompatButton?, os[3] as View?),
    OnClickListener.Listener {
    /**
     * Holds the pending-change bits: 0x1 is the main view model, 0x4 the dialog and 0x8 a full
     * rebind; the initial -1 is replaced by 0x8 when invalidateAll runs in init.
     */
    var mDirtyFlags: Long = -1

    /**
     * Uses callback id 1, and every click it receives is forwarded to _internalCallbackOnClick on
     * this binding.
     */
    val mCallback: OnClickListener

    constructor(view: View?, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 4, null, viewIndexes)
    )

    init {
        val frag: FragmentContainerView = os[2] as FragmentContainerView
        val map: MaterialCardView = os[0] as MaterialCardView
        // Clearing the tags removes the layout's binding markers from views that are now held in
        // the array.
        map.setTag(null)
        buttonConfirm.setTag(null)
        setRootTag(view)
        mCallback = OnClickListener(this, 1)
        // Sets only bit 0x8 and schedules a pass, so the first executeBindings attaches the click
        // listener.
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
            // Assigns rather than ORs, so any bits already pending are replaced by the single
            // full-rebind bit.
            mDirtyFlags=8
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            // Local field id 0 is the main view model; any other id reports no change.
            0 -> return onChangeVmMain(`object` as MainVM?, fieldId)
        }
        return false
    }

    private fun onChangeVmMain(vmMain: MainVM?, fieldId: Int): Boolean {
        when (fieldId) {
            // Only a whole-object change sets bit 0x1 and returns true; a change to one specific
            // property is ignored.
            BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        // Returns false for an id this layout does not declare, which tells the caller the
        // variable was not taken.
        if (98 == variableId) {
            setVmMain(variable as MainVM?)
        } else if (66 == variableId) {
            setPrefRepo(variable as PrefRepo?)
        } else if (30 == variableId) {
            setDialog(variable as RiderMapDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setVmMain(VmMain: MainVM?) {
        mVmMain = VmMain
    }

    override fun setPrefRepo(prefRepo: PrefRepo?) {
        mPrefRepo = prefRepo
    }

    override fun setDialog(Dialog: RiderMapDialog?) {
        mDialog = Dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        // Notifies this binding's own observers under the dialog's id 30, then schedules a rebind.
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            // Copying and resetting in one locked step means a change that arrives during the pass
            // sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Setting the dialog (0x4) does not rewire the listener, because the click handler reads
        // mDialog only when the click happens.
        if (dirtyFlags and 0x8L != 0L) {
            mCallback?.let { buttonConfirm.setOnClickListener(it) }
        }
    }

    // Listener
    override fun _internalCallbackOnClick(_internalCallbackId: Int, viewClicked: View) {
        // dialog != null
        mDialog?.let {
            // Only the confirm button is handled, and a click does nothing while mDialog is null.
            when (viewClicked.id) {
                R.id.button_confirm -> {
                    // The coordinates come from the camera target, which is the map point under
                    // the view's center at the moment of the click.
                    val lat = it.googleMap.cameraPosition.target.latitude
                    val lng = it.googleMap.cameraPosition.target.longitude
                    // For example, a target of 37.5, 127.0 appends &lat=37.5&lng=127.0 after the
                    // fixed type parameter.
                    val url = StringBuilder("https://address.example/?type=add").apply {
                        append("&lat=${lat}")
                        append("&lng=${lng}")
                    }
                    // If starting the activity throws, for example when no app handles the view
                    // intent, the click ends with no effect.
                    try {
                        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url.toString()))
                        it.startActivity(intent)
                    } catch (exception: Exception) {
                    }
                }
            }
        }
    }

    companion object {
        /**
         * Maps view ids to array slots for views found without binding tags: slot 2 is the map
         * fragment and slot 3 the center marker.
         */
        val viewIndexes = SparseIntArray()
        init {
            viewIndexes.put(R.id.frag_map, 2)
            viewIndexes.put(R.id.map_center, 3)
        }
    }
}
