/*
 * Binds one theft entry card: it shows the formatted vehicle number and a car or motorcycle label
 * taken from a Theft item, and passes card clicks to an ItemClickListener. Setters OR bits into
 * mDirtyFlags and request a rebind, and executeBindings takes and clears them under the lock,
 * updating only the views whose inputs changed. A click goes from the card through mCallback into
 * _internalCallbackOnClick, which reads the current item and listener at the moment of the click.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import com.google.android.material.card.MaterialCardView
import com.welmelix.sul.BR
import com.welmelix.sul.R
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.utils.DUtils

class ItemTheftBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemTheftBinding(bindingComponent, root,
    bindings[3] as AppCompatTextView, bindings[2] as AppCompatTextView), OnClickListener.Listener {
    /**
     * Dirty bits: 0x1 means a SettingsVM change notice, 0x2 the item was replaced, 0x4 the
     * listener was replaced, and 0x8 a full invalidation.
     */
    var mDirtyFlags = -1L

    /**
     * The card is slot 1 of the mapped views. It is kept here because the base class does not
     * receive it, and it carries the click listener.
     */
    val cardView: MaterialCardView

    /**
     * Routes clicks, tagged with id 1, to _internalCallbackOnClick; it is created once in init and
     * reused on every rebind.
     */
    val mCallback: OnClickListener



    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmSettings(`object` as SettingsVM?, fieldId)
            }
        }
        return false
    }
    private fun onChangeVmSettings(
        vm: SettingsVM?, fieldId: Int): Boolean {
        return when {
            // Only BR._all marks bit 0x1; every other field returns false and triggers no rebind.
            fieldId == BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L;
                }
                true;
            }
            else -> false;
        }
    }

    /**
     * Slots 2 and 3 went to the base class, and here slot 0 is the root and slot 1 the card.
     * mCallback is created before invalidateAll so that it exists when the first bind attaches it.
     */
    init{
        (bindings[0] as LinearLayoutCompat).setTag(null);
        cardView = bindings[1] as MaterialCardView
        cardView.setTag(null);
        labelText.setTag(null);
        valueText.setTag(null);
        setRootTag(root);
        mCallback = OnClickListener(this,1)
        invalidateAll();
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 remains; it attaches the click listener and, through mask 0xa, also
            // refills both texts.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true;
        when {
            100 == variableId -> {
                this.mVmSettings = variable as SettingsVM?
            }
            49 == variableId -> {
                // Id 49 marks bit 0x2, the bit that executeBindings needs in order to refresh both
                // texts.
                this.mItem = variable as Theft?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x2L
                }
                notifyPropertyChanged(49)
                super.requestRebind()
            }
            38 == variableId -> {
                // Bit 0x4 is tested by no view update, because the click handler reads
                // mEventHolder only when the click happens.
                this.mEventHolder = variable as ItemClickListener?
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L
                }
                notifyPropertyChanged(38)
                super.requestRebind()
            }
            else -> {
                variableSet = false;
            }
        }
        return variableSet;
    }

    companion object {

        val sViewsWithIds: SparseIntArray


        init {
            sViewsWithIds = SparseIntArray();
            // Only theft_image is found by id, at index 4 of the 5 slots.
            sViewsWithIds.put(R.id.theft_image, 4);
        }


    }
    constructor(view: View, component: DataBindingComponent?):this(
        component,
        view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds)
    );

    /**
     * position is not used here. Both values are read now, so a listener set after binding is
     * still called; with no listener the click does nothing, and a null item is passed on as null.
     */
    override fun _internalCallbackOnClick(position: Int, view: View){
        val item = this.mItem
        val eventHolder = this.mEventHolder

        if (eventHolder != null) {

            eventHolder.onClick(
                view, item,
                cardView.resources.getString(R.string.TYPE_THEFT)
            )

        }

    }

    override fun executeBindings() {
        var itemVehicleNum: String? = null
        var itemVehicleTypeVmSettingsCarItemVehicleTypeValueText: String? =
            null
        var valueTextAndroidStringDeleteCarValueTextAndroidStringDeleteBike: String? =
            null
        var itemVehicleTypeBoolean = false
        var flags = 0L
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        val item = mItem

        // Mask 0xa covers item replacement and full invalidation. Example: vehicleType "CAR" gives
        // R.string.car, while "BIKE", "car" or a null item gives R.string.motorcycle.
        if (flags and 0xaL != 0L) {
            if (item != null) {
                // read item.vehicleNum
                itemVehicleNum = item.vehicleNum
                // read item.vehicleType
                itemVehicleTypeVmSettingsCarItemVehicleTypeValueText = item.vehicleType
            }

            // The comparison is case-sensitive, and a null type is never equal.
            itemVehicleTypeBoolean =
                "CAR" == itemVehicleTypeVmSettingsCarItemVehicleTypeValueText

            if (flags and 0xaL != 0L) {
                if (itemVehicleTypeBoolean) {
                    flags = flags or 0x20L
                } else {
                    flags = flags or 0x10L
                }
            }


            if (itemVehicleTypeBoolean) {
                valueTextAndroidStringDeleteCarValueTextAndroidStringDeleteBike =
                        valueText.resources.getString(R.string.car)
            } else {
                valueTextAndroidStringDeleteCarValueTextAndroidStringDeleteBike =
                        valueText.resources.getString(R.string.motorcycle)
            }
        }
        // This runs only on full invalidation, because mCallback never changes.
        if (flags and 0x8L != 0L) {
            cardView.setOnClickListener(this.mCallback)
        }
        if (flags and 0xaL != 0L) {
            // A null vehicle number, which a null item also gives, clears the label instead of
            // calling formatVehicleNumber.
            labelText.text = itemVehicleNum?.let { DUtils.formatVehicleNumber(it) }
            TextViewBindingAdapter.setText(
                valueText,
                valueTextAndroidStringDeleteCarValueTextAndroidStringDeleteBike
            )
        }

    }
}
