/*
 * Binds the third join step's form to a LoginVM and a JoinSheet. One-time setup puts hint strings
 * into the five input layouts, styled text into the hint text, and click and check listeners onto
 * the button and checkboxes. Setters and observed property changes OR bits into mDirtyFlags and
 * request a rebind. executeBindings then takes and clears those bits and updates only the views
 * whose bits are set: the sns flag hides the third to fifth input layouts, and the checkboxes
 * mirror the terms flags. Clicks go to the sheet's onClick, and check changes on the second and
 * third checkboxes write the terms flags back through the sheet's loginVm.
 */
package com.welmelix.sul.databinding

import android.text.Html
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.CompoundButton
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter

import com.google.android.gms.measurement.internal.MeasurementUtils
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.welmelix.sul.generated.callback.OnCheckedChangeListener
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.ui.custom.ProgressBtn
import com.welmelix.sul.ui.sheet.JoinSheet
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.R

/**
 * Each slot of bindings is cast to the view type the superclass expects, so a layout whose view at
 * a slot has a different non-null type fails with a ClassCastException at construction.
 */
class LayoutJoinStep3BindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : LayoutJoinStep3Binding(
    bindingComponent, root,
    bindings[20] as TextInputEditText?,
    bindings[6] as TextInputLayout?,
    bindings[7] as ProgressBtn?,
    bindings[15] as TextInputEditText?,
    bindings[5] as TextInputLayout?,
    bindings[11] as TextInputEditText?,
    bindings[2] as TextInputLayout?,
    bindings[1] as TextView?,
    bindings[12] as TextInputEditText?,
    bindings[3] as TextInputLayout?,
    bindings[13] as TextInputEditText?,
    bindings[4] as TextInputLayout?,
    bindings[18] as TextInputEditText?,
    bindings[16] as ConstraintLayout?,
    bindings[17] as TextInputLayout?,
    bindings[22] as TextView?,
    bindings[8] as MaterialCheckBox?,
    bindings[10] as MaterialCheckBox?,
    bindings[9] as MaterialCheckBox?,
    bindings[14] as View?,
    bindings[21] as EditText?
), OnCheckedChangeListener.Listener, OnClickListener.Listener {

    /* dirty flags
        0x1: vmMain
        0x2: vm.login
        0x4: sheet
        0x8: vm.login.sns
        0x10: vm.login.termsService
        0x20: vm.login.termsPrivacy
        0x40: invalidateAll
        0x80 / 0x100: vm.login.sns is false / true
        0x200 / 0x400: vm.login.termsService is false / true
    */
    var mDirtyFlags = -1L

    // listeners
    val mCallback3: OnCheckedChangeListener
    val mCallback4: OnClickListener
    val mCallback5: OnCheckedChangeListener
    val mCallback6: OnClickListener
    val mCallback2: OnClickListener
    val mCallback1: OnClickListener

    /**
     * mapBindings walks the inflated root and fills a 23-slot array, placing tagged views by their
     * tag index and the views listed in sViewsWithIds at the slots given there.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) :
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 23, null, sViewsWithIds))

    init {
        // Bound views carry the layout tags mapBindings used to find them, so those tags are
        // cleared here; setRootTag then attaches this binding to the root so it can be looked up
        // from the view.
        this.firstInputLayout.setTag(null)
        this.submitButton.setTag(null)
        this.secondInputLayout.setTag(null)
        this.thirdInputLayout.setTag(null)
        this.hintText.setTag(null)
        this.fourthInputLayout.setTag(null)
        this.fifthInputLayout.setTag(null)
        this.firstCheckBox.setTag(null)
        this.secondCheckBox.setTag(null)
        this.thirdCheckBox.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        setRootTag(root)
        // listeners
        mCallback3 = OnCheckedChangeListener(this, 3)
        mCallback4 = OnClickListener(this, 4)
        mCallback5 = OnCheckedChangeListener(this, 5)
        mCallback6 = OnClickListener(this, 6)
        mCallback2 = OnClickListener(this, 2)
        mCallback1 = OnClickListener(this, 1)
        // Placed after the listeners are created because the pass it requests attaches them; it
        // also replaces the initial all-ones mDirtyFlags with 0x40 alone.
        invalidateAll()
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x40 is contained in every mask executeBindings tests, so
            // this one bit refreshes every view and also runs the one-time setup block.
            mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    /**
     * True from the moment any setter or field change sets a bit until executeBindings resets
     * mDirtyFlags to zero.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    /**
     * Routes a variable id to its setter and returns false for any other id, so the caller can
     * tell the variable is not part of this layout; a value of the wrong type fails the cast and
     * throws.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (98 == variableId) {
            setVmMain(variable as MainVM?)
        } else if (75 == variableId) {
            setSheet(variable as JoinSheet?)
        } else if (97 == variableId) {
            setVmLogin(variable as LoginVM?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Stores the reference only, without setting a dirty bit or requesting a rebind.
     */
    override fun setVmMain(VmMain: MainVM?) {
        this.mVmMain = VmMain
    }

    override fun setSheet(Sheet: JoinSheet?) {
        this.mSheet = Sheet
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(75)
        // notifyPropertyChanged tells listeners on this binding that variable 75 changed, and
        // requestRebind then schedules a pass.
        super.requestRebind()
    }

    override fun setVmLogin(VmLogin: LoginVM?) {
        // updateRegistration stops observing the previous LoginVM and observes the new one under
        // local id 1, so its property notifications arrive in onFieldChange with localFieldId 1.
        updateRegistration(1, VmLogin)
        this.mVmLogin = VmLogin
        synchronized(this) {
            // 0x2 is part of every vm.login mask, so replacing the object refreshes visibility and
            // all three checkboxes, but not the one-time setup.
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(97)
        super.requestRebind()
    }

    /**
     * Returning true tells the base class that the notification made this binding dirty and a
     * rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeVmMain(`object` as MainVM?, fieldId)
            1 -> return onChangeVmLogin(`object` as LoginVM?, fieldId)
        }
        return false
    }

    private fun onChangeVmMain(VmMain: MainVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    private fun onChangeVmLogin(VmLogin: LoginVM?, fieldId: Int): Boolean {
        // fieldId 0 means the whole object reported a change and sets 0x2; the other ids set the
        // bit of one property only. For example, a termsPrivacy change (0x20) passes masks 0x62
        // and 0x72, so the first and second checkboxes are re-set, while visibility and the third
        // checkbox are left alone.
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 79) {
            // sns
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x8L
            }
            return true
        } else if (fieldId == 82) {
            // termsService
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 81) {
            // termsPrivacy
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are read and cleared under the lock, so a change that arrives while views are
        // being updated sets fresh bits and schedules another pass instead of being erased.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // With a null vmLogin every flag keeps its false default, so the layouts become VISIBLE
        // and the checkboxes are cleared for whichever bits are set.
        val vmLogin: LoginVM? = mVmLogin
        var vmLoginSnsVisibleGone = 0
        var vmLoginSns = false
        var vmLoginTermsPrivacy = false
        var hintTextAndroidStringHintText: String? = null
        var vmLoginTermsService = false
        var vmLoginTermsServiceFirstCheckBoxAndroidCheckedAttrChanged = false

        if ((dirtyFlags and 0x7aL) != 0L) {
            if ((dirtyFlags and 0x4aL) != 0L) {
                if (vmLogin != null) {
                    // read vm.login.sns
                    vmLoginSns = vmLogin.isSns
                }
                if ((dirtyFlags and 0x4aL) != 0L) {
                    if (vmLoginSns) {
                        dirtyFlags = dirtyFlags or 0x100L
                    } else {
                        dirtyFlags = dirtyFlags or 0x80L
                    }
                }

                // read vm.login.sns ? View.GONE : View.VISIBLE
                vmLoginSnsVisibleGone = if (vmLoginSns) View.GONE else View.VISIBLE
            }
            if ((dirtyFlags and 0x62L) != 0L) {
                if (vmLogin != null) {
                    // read vm.login.termsPrivacy
                    vmLoginTermsPrivacy = vmLogin.isTermsPrivacy
                }
            }
            if ((dirtyFlags and 0x72L) != 0L) {
                if (vmLogin != null) {
                    // read vm.login.termsService
                    vmLoginTermsService = vmLogin.isTermsService
                }
                if ((dirtyFlags and 0x72L) != 0L) {
                    if (vmLoginTermsService) {
                        // 0x400 records that termsService is true, and only then does the next
                        // block re-read termsPrivacy, because the first checkbox needs privacy
                        // only when service is true.
                        dirtyFlags = dirtyFlags or 0x400L
                    } else {
                        dirtyFlags = dirtyFlags or 0x200L
                    }
                }
            }
        }
        if ((dirtyFlags and 0x400L) != 0L) {
            if (vmLogin != null) {
                // read vm.login.termsPrivacy
                vmLoginTermsPrivacy = vmLogin.isTermsPrivacy
            }
        }
        // The first checkbox is checked only when both terms are true. Service true and privacy
        // true gives true; service true and privacy false gives false; service false gives false
        // without privacy being used.
        if ((dirtyFlags and 0x72L) != 0L) {
            // read vm.login.termsService ? vm.login.termsPrivacy : false
            vmLoginTermsServiceFirstCheckBoxAndroidCheckedAttrChanged =
                if (vmLoginTermsService) vmLoginTermsPrivacy else false
        }

        // 0x40 is set only by invalidateAll, so the hints, the hint text and the listeners are
        // applied on a full invalidation and not on each property change.
        if ((dirtyFlags and 0x40L) != 0L) {
            MeasurementUtils.setHintFromResource(this.firstInputLayout, R.string.name_hint)
            this.submitButton.setOnClickListener(mCallback1)
            MeasurementUtils.setHintFromResource(this.secondInputLayout, R.string.email_hint)
            MeasurementUtils.setHintFromResource(this.thirdInputLayout, R.string.login_id_hint)
            hintTextAndroidStringHintText = this.hintText.resources.getString(R.string.join_step3_hint)
            // Html.fromHtml turns the markup in the join_step3_hint string into styled text before
            // it is set.
            TextViewBindingAdapter.setText(this.hintText, Html.fromHtml(hintTextAndroidStringHintText))
            MeasurementUtils.setHintFromResource(this.fourthInputLayout, R.string.hint_password)
            MeasurementUtils.setHintFromResource(this.fifthInputLayout, R.string.confirm_password_hint)
            this.firstCheckBox.setOnClickListener(mCallback2)
            this.secondCheckBox.setOnClickListener(mCallback6)
            // mCallback5 becomes the checked-change listener, and the null second argument
            // attaches no attribute-change listener alongside it.
            CompoundButtonBindingAdapter.setListeners(this.secondCheckBox, mCallback5, null)
            this.thirdCheckBox.setOnClickListener(mCallback4)
            CompoundButtonBindingAdapter.setListeners(this.thirdCheckBox, mCallback3, null)
        }
        if ((dirtyFlags and 0x4aL) != 0L) {
            // All three layouts share one value: GONE when sns is true, VISIBLE otherwise.
            this.thirdInputLayout.visibility = vmLoginSnsVisibleGone
            this.fourthInputLayout.visibility = vmLoginSnsVisibleGone
            this.fifthInputLayout.visibility = vmLoginSnsVisibleGone
        }
        if ((dirtyFlags and 0x72L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.firstCheckBox, vmLoginTermsServiceFirstCheckBoxAndroidCheckedAttrChanged)
        }
        if ((dirtyFlags and 0x62L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.secondCheckBox, vmLoginTermsPrivacy)
        }
        if ((dirtyFlags and 0x52L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.thirdCheckBox, vmLoginTermsService)
        }
    }

    // callback impls
    override fun _internalCallbackOnCheckedChanged(sourceId: Int, callbackArg_0: CompoundButton, callbackArg_1: Boolean) {
        // Both check listeners share this path. Which terms flag is written depends on the id of
        // the changed button, not on the source id, so an id other than first or second changes
        // nothing. Nothing happens while no sheet is set.
        when (sourceId) {
            3, 5 -> {
                // localize variables for thread safety
                // sheet
                val sheet: JoinSheet? = mSheet
                // sheet != null
                if (sheet != null) {
                    when (callbackArg_0.id) {
                        R.id.first -> {
                            sheet.loginVm.isTermsService = callbackArg_1
                        }
                        R.id.second -> {
                            sheet.loginVm.isTermsPrivacy = callbackArg_1
                        }
                    }
                }
            }
        }
    }

    override fun _internalCallbackOnClick(sourceId: Int, callbackArg_0: View) {
        when (sourceId) {
            // Every click listener hands the clicked view to the sheet, which acts on it; clicks
            // are ignored while no sheet is set.
            1, 2, 4, 6 -> {
                // localize variables for thread safety
                // sheet
                val sheet: JoinSheet? = mSheet
                // sheet != null
                if (sheet != null) {
                    sheet.onClick(callbackArg_0)
                }
            }
        }
    }

    companion object {
        @JvmField
        val sViewsWithIds = SparseIntArray()

        init {
            // Views that are found by id rather than by tag are stored at these bindings slots, 11
            // to 22, when mapBindings runs.
            sViewsWithIds.put(R.id.new_password, 11)
            sViewsWithIds.put(R.id.password_check, 12)
            sViewsWithIds.put(R.id.password_recheck, 13)
            sViewsWithIds.put(R.id.layout_join_step3_v02b8, 14)
            sViewsWithIds.put(R.id.email, 15)
            sViewsWithIds.put(R.id.layout_join_step3_container, 16)
            sViewsWithIds.put(R.id.layout_join_step3_sixthInputLayout, 17)
            sViewsWithIds.put(R.id.layout_join_step3_sixthInput, 18)
            sViewsWithIds.put(R.id.layout_join_step3_v02b6, 19)
            sViewsWithIds.put(R.id.layout_join_step3_firstInput, 20)
            sViewsWithIds.put(R.id.layout_join_step3_v02d5, 21)
            sViewsWithIds.put(R.id.layout_join_step3_messageText, 22)
        }
    }
}
