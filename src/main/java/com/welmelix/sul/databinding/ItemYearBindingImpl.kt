/*
 * Binds one year cell of the history list: it holds a HistoryVM and a year string, and highlights
 * the cell when the view model's curYear equals that string. Setters and change callbacks OR bits
 * into mDirtyFlags and request a rebind, and executeBindings takes and clears the bits under the
 * lock before setting the background, width and height of the text view. The public constructor
 * maps the views and passes them to the private one.
 */
package com.welmelix.sul.databinding

import android.graphics.drawable.Drawable
import android.util.SparseIntArray
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.ViewBindingAdapter
import com.welmelix.sul.BR
import com.welmelix.sul.R
import com.welmelix.sul.ui.vm.HistoryVM

/**
 * Slots 1 to 4 go to the base class, and slot 0 is the root LinearLayoutCompat.
 */
class ItemYearBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>
) : ItemYearBinding(bindingComponent, root,
        bindings[4] as View, bindings[3] as View, bindings[2] as View, bindings[1] as AppCompatTextView) {
    /**
     * Dirty bits: 0x1 means the view model was replaced or all of it changed, 0x2 the year was
     * replaced, 0x4 observed field 27 changed, and 0x8 a full invalidation. invalidateAll in init
     * replaces the starting -1.
     */
    var mDirtyFlags = -1L
    init{
            yearText.setTag(null);
            (bindings[0] as LinearLayoutCompat).setTag(null);
            setRootTag(root);
            invalidateAll();
    }


    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x8 remains, and it is enough to recompute everything, since each test uses
            // mask 0xf.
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
        // Id 96 takes the HistoryVM and registers it in slot 0, so its change notices reach
        // onFieldChange.
        if (96 == variableId) {
            val vmHistory = variable as HistoryVM?
            updateRegistration(0, vmHistory)
            this.mVmHistory = vmHistory
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(96)
            super.requestRebind()
        }else if (103 == variableId) {
            this.mYear = variable as String?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(103)
            super.requestRebind()
        }
        else {
            // An unknown id returns false.
            variableSet = false;
        }
        return variableSet;
    }


    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmHistory(`object` as HistoryVM?, fieldId)
            }
        }
        return false
    }
    private fun onChangeVmHistory(

        vm: HistoryVM?, fieldId: Int): Boolean {
        return when {
            // BR._all is handled like replacing the view model.
            fieldId == BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L;
                }
                true;
            }
            // Field 27 marks bit 0x4; other fields return false and cause no rebind.
            fieldId == 27 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x4L;
                }
                true;
            }
            else -> false;
        }
    }


    companion object {
        /**
         * Ids found through mapBindings take indexes 2 to 4 of the 5 slots.
         */
        val sViewsWithIds: SparseIntArray

        init{
            sViewsWithIds = SparseIntArray();

        // views
            sViewsWithIds.put(R.id.old_age_text, 2);
            sViewsWithIds.put(R.id.empty_5, 3);
            sViewsWithIds.put(R.id.hole, 4);
        }
    }
    constructor(view:View, component:DataBindingComponent?):this(
        component,
        view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds)
    );

    override fun executeBindings() {
        var dimensionYearTextHeight = 0f
        var dimensionYearTextWidth = 0f
        var drawableYearTextAndroidBackgroundVmHistoryCurYearYearText: Drawable? = null
        var vmHistoryCurYearPrimitive = false
        var flags = 0L
        // Bits are read and cleared under the lock, so changes made during binding set fresh bits
        // for the next pass.
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        val vmHistory = mVmHistory
        val year = mYear
        var curYear: String? = null
        // Example: curYear "2023" and year "2023" give the selected drawable, a height of
        // bottom_btn_margin and a width of year_text_width; a different year, or a null vmHistory,
        // gives the normal drawable and the two alt dimensions.
        if (flags and 0xfL != 0L) {
            if (vmHistory != null) {
                // read vmHistory.curYear
                curYear = vmHistory.curYear
            }
            // A null curYear never matches, even when year is also null.
            vmHistoryCurYearPrimitive = curYear != null && curYear == year

            if (flags and 0xfL != 0L) {
                if (vmHistoryCurYearPrimitive) {
                    flags = flags or 0x2a0L
                } else {
                    flags = flags or 0x150L
                }
            }
            if (vmHistoryCurYearPrimitive) {
                // Unlike the month cell, width and height come from separate dimensions, so the
                // year cell need not be square.
                dimensionYearTextHeight = yearText.resources.getDimension(R.dimen.bottom_btn_margin)
                dimensionYearTextWidth = yearText.resources.getDimension(R.dimen.year_text_width)
            } else {
                dimensionYearTextHeight = yearText.resources.getDimension(R.dimen.month_text_height_alt)
                dimensionYearTextWidth = yearText.resources.getDimension(R.dimen.year_text_width_alt)
            }
            if (vmHistoryCurYearPrimitive) {
                drawableYearTextAndroidBackgroundVmHistoryCurYearYearText =
                        AppCompatResources.getDrawable(yearText.context, R.drawable.bg_month_selected)
            } else {
                drawableYearTextAndroidBackgroundVmHistoryCurYearYearText =
                        AppCompatResources.getDrawable(yearText.context, R.drawable.bg_month_normal)
            }
        }
        if (flags and 0xfL != 0L) {
            ViewBindingAdapter.setBackground(
                yearText,
                drawableYearTextAndroidBackgroundVmHistoryCurYearYearText
            )
            // Float pixels are truncated by toInt, and the params are assigned back so the new
            // size takes effect.
            val yearTextLayoutParamsLayoutParams = yearText.layoutParams
            yearTextLayoutParamsLayoutParams.width = dimensionYearTextWidth.toInt()
            yearTextLayoutParamsLayoutParams.height = dimensionYearTextHeight.toInt()
            yearText.layoutParams = yearTextLayoutParamsLayoutParams
        }
    }
}
