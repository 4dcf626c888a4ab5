/*
 * Binds the settings screen's views to a MainVM, a SettingsVM, a PrefRepo and a SettingsFrag, and
 * records what needs refreshing as bits in mDirtyFlags. Setters and observer callbacks only set
 * bits and request a rebind. executeBindings later takes and clears the mask, reads only the
 * sources whose bits are set, and pushes their values into the views. The vehicle list comes from
 * MainVM.userResultFlow, the account line and notification switch come from PrefRepo, and the
 * subtitle comes from SettingsVM.myEmail. Every click callback created in init comes back through
 * _internalCallbackOnClick to the fragment's onClick.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.text.Html
import android.text.Spanned
import android.util.SparseIntArray
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.ViewDataBindingKtx
import androidx.databinding.adapters.CompoundButtonBindingAdapter
import androidx.databinding.adapters.ListenerUtil
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.materialswitch.MaterialSwitch
import com.welmelix.sul.binding.setDebounceListener
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.recext.AdapterDeco
import com.welmelix.sul.recext.AdapterRes
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.UserResult
import com.welmelix.sul.ui.frag.main.SettingsFrag
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.SettingsVM

import kotlinx.coroutines.flow.StateFlow

/**
 * Views are taken by index from the os array that mapBindings fills. Index 0 is the root layout,
 * and indices 21 to 51 come from sViewsWithIds, such as 30 and 32, which are passed to the
 * superclass.
 */
class FragSettingsBindingImpl private constructor(component: DataBindingComponent?, view: View, os: Array<Any?>) : FragSettingsBinding(component, view, os[5] as RecyclerView?, os[16] as ConstraintLayout?, os[8] as MaterialSwitch?, os[4] as Button?, os[15] as ConstraintLayout?, os[7] as ConstraintLayout?, os[30] as LinearLayout?, os[32] as AppCompatTextView?, os[19] as ImageView?, os[3] as AppCompatTextView?, os[1] as ConstraintLayout?, os[2] as AppCompatTextView?, os[14] as ConstraintLayout?, os[20] as AppCompatButton?, os[9] as ConstraintLayout?, os[10] as ConstraintLayout?, os[13] as ConstraintLayout?, os[12] as ConstraintLayout?, os[11] as ConstraintLayout?, os[6] as ConstraintLayout?, os[18] as AppCompatTextView?, os[17] as ConstraintLayout?), OnClickListener.Listener {

    /**
     * Starts with every bit set, but invalidateAll in init replaces it with 0x100. Bits: 0x1
     * vmMain, 0x2 vmSettings, 0x4 userResultFlow, 0x10 frag, 0x20 prefRepo, 0x80 a vmSettings
     * property change, 0x100 full refresh. 0x200 and 0x400 are only ever set on the local copy
     * inside executeBindings.
     */
    var mDirtyFlags: Long = -1L

    /**
     * Each callback holds a fixed position from 1 to 15 that is passed back to
     * _internalCallbackOnClick. The number in a field name is not its position; for example
     * mCallback211 has position 13.
     */
    val mCallback211: OnClickListener
    val mCallback199: OnClickListener
    val mCallback200: OnClickListener
    val mCallback212: OnClickListener
    val mCallback206: OnClickListener
    val mCallback209: OnClickListener
    val mCallback210: OnClickListener
    val mCallback204: OnClickListener
    val mCallback203: OnClickListener
    val mCallback207: OnClickListener
    val mCallback205: OnClickListener
    val mCallback208: OnClickListener
    val mCallback213: OnClickListener
    val mCallback201: OnClickListener
    val mCallback202: OnClickListener

    /**
     * mapBindings walks the 52-view hierarchy into the os array and uses sViewsWithIds to place
     * the views that are found only by id.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 52, null, sViewsWithIds))

    /**
     * Tags are cleared and the root is tagged before the callbacks are created. invalidateAll
     * comes last, so the first executeBindings finds every callback already assigned.
     */
    init {
        (os[0] as ConstraintLayout).setTag(null)
        this.list.setTag(null)
        this.itemMarketingSwitchPanel.setTag(null)
        this.notificationSwitch.setTag(null)
        this.btnInquiry.setTag(null)
        this.viewSettingsDivider.setTag(null)
        this.tvPolicyHeader.setTag(null)
        this.tvServiceHeader.setTag(null)
        this.subtitleText.setTag(null)
        this.btnSettings.setTag(null)
        this.tvAccountLabel.setTag(null)
        this.viewAlarmSwitchBg.setTag(null)
        this.itemFooterPanel.setTag(null)
        this.viewMemberCertificationArrow.setTag(null)
        this.vwMemberCertificationArrow.setTag(null)
        this.viewAlarmDivider.setTag(null)
        this.vwAlarmDivider.setTag(null)
        this.vwMemberCertificationArrow2.setTag(null)
        this.tvMyPageLabel.setTag(null)
        this.tvCoreLabel.setTag(null)
        this.tvMemberCertification.setTag(null)
        setRootTag(view)
        mCallback211 = com.welmelix.sul.generated.callback.OnClickListener(this, 13)
        mCallback199 = com.welmelix.sul.generated.callback.OnClickListener(this, 1)
        mCallback200 = com.welmelix.sul.generated.callback.OnClickListener(this, 2)
        mCallback212 = com.welmelix.sul.generated.callback.OnClickListener(this, 14)
        mCallback206 = com.welmelix.sul.generated.callback.OnClickListener(this, 8)
        mCallback209 = com.welmelix.sul.generated.callback.OnClickListener(this, 11)
        mCallback210 = com.welmelix.sul.generated.callback.OnClickListener(this, 12)
        mCallback204 = com.welmelix.sul.generated.callback.OnClickListener(this, 6)
        mCallback203 = com.welmelix.sul.generated.callback.OnClickListener(this, 5)
        mCallback207 = com.welmelix.sul.generated.callback.OnClickListener(this, 9)
        mCallback205 = com.welmelix.sul.generated.callback.OnClickListener(this, 7)
        mCallback208 = com.welmelix.sul.generated.callback.OnClickListener(this, 10)
        mCallback213 = com.welmelix.sul.generated.callback.OnClickListener(this, 15)
        mCallback201 = com.welmelix.sul.generated.callback.OnClickListener(this, 3)
        mCallback202 = com.welmelix.sul.generated.callback.OnClickListener(this, 4)
        invalidateAll()
    }

    companion object {
        @JvmField
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray().apply {
                put(R.id.toolbar, 21)
                put(androidx.media.R.id.title, 22)
                put(R.id.frag_settings_v0485, 23)
                put(R.id.frag_settings_v0494, 24)
                put(R.id.frag_settings_v0493, 25)
                put(R.id.frag_settings_v049f, 26)
                put(R.id.frag_settings_v049e, 27)
                put(R.id.frag_settings_v049d, 28)
                put(R.id.frag_settings_v049c, 29)
                put(R.id.frag_settings_infoContainer, 30)
                put(R.id.frag_settings_v0480, 31)
                put(R.id.frag_settings_titleText, 32)
                put(R.id.frag_settings_v047f, 33)
                put(R.id.frag_settings_v047e, 34)
                put(R.id.frag_settings_v0477, 35)
                put(R.id.frag_settings_v048e, 36)
                put(R.id.frag_settings_v048d, 37)
                put(R.id.frag_settings_v048c, 38)
                put(R.id.frag_settings_v0492, 39)
                put(R.id.frag_settings_v0491, 40)
                put(R.id.frag_settings_v0490, 41)
                put(R.id.frag_settings_v0496, 42)
                put(R.id.frag_settings_v0495, 43)
                put(R.id.frag_settings_v0498, 44)
                put(R.id.frag_settings_v0489, 45)
                put(R.id.frag_settings_v047c, 46)
                put(R.id.frag_settings_v047b, 47)
                put(R.id.frag_settings_v047a, 48)
                put(R.id.frag_settings_v0475, 49)
                put(R.id.frag_settings_v0474, 50)
                put(R.id.frag_settings_v04a0, 51)
            }
        }
    }

    /**
     * Dispatches on fixed numeric variable ids. An unknown id returns false so the caller knows
     * nothing was set. The visibility flag and the diff callback are stored without setting any
     * dirty bit, so setting them alone starts no rebind.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (98 == variableId) {
            setVmMain(variable as MainVM?)
        }
        else if (48 == variableId) {
            mIsVisible = variable as Boolean? ?: false
        }
        else if (41 == variableId) {
            setFrag(variable as SettingsFrag?)
        }
        else if (66 == variableId) {
            setPrefRepo(variable as PrefRepo?)
        }
        else if (100 == variableId) {
            setVmSettings(variable as SettingsVM?)
        }
        else if (31 == variableId) {
            @Suppress("UNCHECKED_CAST")
            mDiffCallback = variable as DiffUtil.ItemCallback<Any>?
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Moves the observer at local slot 0 to the new model so its changes reach onFieldChange. It
     * then marks 0x1, which rebuilds the vehicle list through mask 0x105.
     */
    override fun setVmMain(VmMain: com.welmelix.sul.ui.vm.MainVM?) {
        updateRegistration(0, VmMain)
        this.mVmMain = VmMain
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        notifyPropertyChanged(98)
        super.requestRebind()
    }
    /**
     * PrefRepo is never observed. Its values are read again only when this setter runs or on a
     * full refresh, both of which fall under mask 0x120.
     */
    override fun setPrefRepo(PrefRepo: com.welmelix.sul.repo.pack.PrefRepo?) {
        this.mPrefRepo = PrefRepo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(66)
        super.requestRebind()
    }
    /**
     * Observed at slot 1. Bit 0x2 refreshes only the subtitle, through mask 0x182.
     */
    override fun setVmSettings(VmSettings: com.welmelix.sul.ui.vm.SettingsVM?) {
        updateRegistration(1, VmSettings)
        this.mVmSettings = VmSettings
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(100)
        super.requestRebind()
    }

    /**
     * Overwrites the mask rather than ORing into it. 0x100 is part of every mask executeBindings
     * tests, so all blocks run, including the one-time setup of the decoration and click listeners
     * that nothing else triggers.
     */
    public override fun invalidateAll(): Unit {
        synchronized(this) {
                mDirtyFlags = 0x100L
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
     * Routes observer callbacks by the slot given at registration: slots 0 and 1 come from
     * updateRegistration, and slot 2 comes from the StateFlow registration in executeBindings.
     * Returning true tells the base class that a rebind is needed.
     */
    public override fun onFieldChange(localFieldId: Int, tmpobserver: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmMain(tmpobserver as MainVM?, fieldId)
            }
            1 -> {
                return onChangeVmSettings(tmpobserver as SettingsVM?, fieldId)
            }
            2 -> {
                return onChangeVmMainUserResultFlow(tmpobserver as StateFlow<*>?, fieldId)
            }
        }
        return false
    }
    private fun onChangeVmMain(VmMain: com.welmelix.sul.ui.vm.MainVM?, fieldId: Int): Boolean {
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
    /**
     * Field 0 means the whole model changed. Field 58 sets only 0x80, which refreshes just the
     * subtitle text.
     */
    private fun onChangeVmSettings(VmSettings: com.welmelix.sul.ui.vm.SettingsVM?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                return true
            }
            58 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x80L
                }
                return true
            }
        }
        return false
    }
    private fun onChangeVmMainUserResultFlow(VmMainUserResultFlow: StateFlow<*>?, fieldId: Int): Boolean {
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
     * Copies and clears the mask under the lock, so a change made while binding is running sets
     * fresh bits for the next pass instead of being lost.
     */
    public override fun executeBindings(): Unit {
        var dirtyFlags = 0L
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        var vmSettingsMyEmail: String? = null
        val vmMain: MainVM? = mVmMain
        val prefRepo: PrefRepo? = mPrefRepo
        val vmSettings: SettingsVM? = mVmSettings
        var vmMainUserResultFlowGetValueVehicles: List<Vehicle>? = null
        var prefRepoAlarmNot: Boolean = false
        var prefRepoLoginTypeEqualsID: Boolean = false
        var prefRepoPhoneNumber: String? = null
        var accountText: Spanned? = null
        var prefRepoLoginId: String? = null

        // Mask 0x105 matches a new vmMain, a new flow value, or a full refresh. The flow is
        // registered again each time so that a swapped vmMain moves slot 2 to its own flow. A null
        // model, flow or value leaves the vehicle list null.
        if ((dirtyFlags and 0x105L) != 0L) {
            var vmMainUserResultFlow: StateFlow<UserResult?>? = null
            if (vmMain != null) {
                // read vmMain.userResultFlow
                vmMainUserResultFlow = vmMain.userResultFlow
            }
            ViewDataBindingKtx.updateStateFlowRegistration(this, 2, vmMainUserResultFlow)

            val vmMainUserResultFlowGetValue: UserResult? = vmMainUserResultFlow?.value

            if (vmMainUserResultFlowGetValue != null) {
                // read vmMain.userResultFlow.getValue().vehicles
                vmMainUserResultFlowGetValueVehicles = vmMainUserResultFlowGetValue.vehicles
            }
        }
        // Example: setting prefRepo marks 0x20. With loginType "ID" the local mask gains 0x400, so
        // only loginId is read below; any other value adds 0x200, so only phoneNumber is read.
        // With a null prefRepo, loginType is null, so the phone branch runs with a null number and
        // alarm stays false.
        if ((dirtyFlags and 0x120L) != 0L) {
            var prefRepoLoginType: String? = null
            var prefRepoAlarm = false

                if (prefRepo != null) {
                    // read prefRepo.loginType
                    prefRepoLoginType = prefRepo.loginType
                    // read prefRepo.alarm
                    prefRepoAlarm = prefRepo.alarm
                }

            prefRepoLoginTypeEqualsID = prefRepoLoginType == "ID"

            if ((dirtyFlags and 0x120L) != 0L) {
                if (prefRepoLoginTypeEqualsID) {
                        dirtyFlags = dirtyFlags or 0x400L
                }
                else {
                        dirtyFlags = dirtyFlags or 0x200L
                }
            }

            // The notification switch ends up checked when alarm is false and unchecked when it is
            // true.
            prefRepoAlarmNot = !prefRepoAlarm
        }
        if ((dirtyFlags and 0x182L) != 0L) {

                if (vmSettings != null) {
                    // read vmSettings.myEmail
                    vmSettingsMyEmail = vmSettings.myEmail
                }

        }
        if ((dirtyFlags and 0x200L) != 0L) {

                if (prefRepo != null) {
                    // read prefRepo.phoneNumber
                    prefRepoPhoneNumber = prefRepo.phoneNumber
                }
        }
        if ((dirtyFlags and 0x400L) != 0L) {

                if (prefRepo != null) {
                    // read prefRepo.loginId
                    prefRepoLoginId = prefRepo.loginId
                }
        }
        if ((dirtyFlags and 0x120L) != 0L) {
            // the account line shows the login id for ID logins, otherwise the phone number
            accountText = Html.fromHtml(String.format(tvAccountLabel.getResources().getString(R.string.settings_account_label), if (prefRepoLoginTypeEqualsID) prefRepoLoginId else prefRepoPhoneNumber))
        }
        // An existing AdapterRes is reused, and its viewModel is assigned only when it is first
        // created. The header is cleared, the footer is given one slot with the footer layout, and
        // the item list is replaced wholesale by the vehicles, or emptied when there are none.
        if ((dirtyFlags and 0x105L) != 0L) {
            // reuse the list's adapter or create one, then replace its items with the vehicles
            val holderLayout: Int? = R.layout.item_vehicle_num
            val footerLayout: Int? = R.layout.item_vehicle_num_footer
            var adapter = list.getAdapter() as? AdapterRes
            if (adapter == null) {
                adapter = AdapterRes(holderLayout)
                adapter.viewModel = vmMain
                list.setAdapter(adapter)
            }
            adapter.headerItem = null
            if (null != adapter.headerLayout) {
                adapter.headerLayout = null
                adapter.headerCount = 0
            }
            adapter.footerItem = null
            if (footerLayout != adapter.footerLayout) {
                adapter.footerLayout = footerLayout
                adapter.footerCount = if (footerLayout != null) 1 else 0
            }
            val items = adapter.items
            items.clear()
            if (vmMainUserResultFlowGetValueVehicles != null) {
                items.addAll(vmMainUserResultFlowGetValueVehicles)
            }
            adapter.notifyDataSetChanged()
        }
        // Runs only on a full refresh. trackListener stores the new decoration in a view tag and
        // returns the one stored before. That old decoration is removed so repeated full refreshes
        // do not stack extra spacing.
        if ((dirtyFlags and 0x100L) != 0L) {
            val itemSpace: Int = (list.getResources().getDimension(R.dimen.settings_item_spacing)).toInt()
            val newDeco = AdapterDeco(itemSpace)
            val oldDeco = ListenerUtil.trackListener(list, newDeco, R.id.settings_item_decoration)
            if (oldDeco != null) {
                list.removeItemDecoration(oldDeco)
            }
            list.addItemDecoration(newDeco)

            // tvServiceHeader, itemFooterPanel and tvMemberCertification get plain click
            // listeners. The other clickable views are wired through setDebounceListener.
            setDebounceListener(this.itemMarketingSwitchPanel, mCallback210)
            setDebounceListener(this.btnInquiry, mCallback200)
            setDebounceListener(this.viewSettingsDivider, mCallback209)
            setDebounceListener(this.tvPolicyHeader, mCallback202)
            this.tvServiceHeader.setOnClickListener(mCallback212)
            setDebounceListener(this.btnSettings, mCallback199)
            setDebounceListener(this.viewAlarmSwitchBg, mCallback208)
            this.itemFooterPanel.setOnClickListener(mCallback213)
            setDebounceListener(this.viewMemberCertificationArrow, mCallback203)
            setDebounceListener(this.vwMemberCertificationArrow, mCallback204)
            setDebounceListener(this.viewAlarmDivider, mCallback207)
            setDebounceListener(this.vwAlarmDivider, mCallback206)
            setDebounceListener(this.vwMemberCertificationArrow2, mCallback205)
            setDebounceListener(this.tvMyPageLabel, mCallback201)
            TextViewBindingAdapter.setText(this.tvCoreLabel, "v1.10.6")
            this.tvMemberCertification.setOnClickListener(mCallback211)
        }
        if ((dirtyFlags and 0x120L) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.notificationSwitch, prefRepoAlarmNot)
            TextViewBindingAdapter.setText(this.tvAccountLabel, accountText)
        }
        // Runs for a new vmSettings, a change to its property 58, or a full refresh. With no
        // vmSettings, the subtitle is set to null.
        if ((dirtyFlags and 0x182L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleText, vmSettingsMyEmail)
        }
    }

    /**
     * Positions 1 to 15 cover every callback, and each one passes the clicked view to the
     * fragment's onClick, which has to tell the views apart. Clicks do nothing while no fragment
     * is set.
     */
    public override fun _internalCallbackOnClick(position: Int, view: android.view.View): Unit {
        if (position in 1..15) {
            val frag = mFrag
            if (frag != null) {
                frag.onClick(view)
            }
        }
    }
    /**
     * Bit 0x10 appears in none of the masks tested in executeBindings, so this setter only changes
     * which fragment later clicks reach.
     */
    override fun setFrag(Frag: com.welmelix.sul.ui.frag.main.SettingsFrag?) {
        this.mFrag = Frag
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(41)
        super.requestRebind()
    }
}
