/*
 * Binds one month cell of the history list: it holds a HistoryVM and a month string, and
 * highlights the cell when the view model's curMonth equals that string. Setters and change
 * callbacks only OR bits into mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits under the lock, then applies a background and a size to the text view. The
 * private constructor takes the view array that mapBindings builds in the public constructor, so
 * the public constructor is the way in.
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
 * Slots 1 to 4 of bindings go to the base class, and slot 0 is the root LinearLayoutCompat, whose
 * tag init clears.
 */
class ItemMonthBindingImpl private constructor(
    bindingComponent: DataBindingComponent?,
    root: View,
    bindings: Array<Any?>

) : ItemMonthBinding(bindingComponent, root,bindings[4] as View, bindings[3] as View, bindings[2] as View, bindings[1] as AppCompatTextView) {
    /**
     * Dirty bits: 0x1 means the view model was replaced or all of it changed, 0x2 the month was
     * replaced, 0x4 observed field 26 changed, and 0x8 a full invalidation. The starting -1 is
     * replaced in init by invalidateAll.
     */
    var mDirtyFlags = -1L
    /**
     * Once the views are mapped their tags are cleared, setRootTag links the root to this binding,
     * and invalidateAll schedules the first full bind.
     */
    init{
        monthText.setTag(null);
        (bindings[0] as LinearLayoutCompat).setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    override fun invalidateAll() {
        synchronized(this) {
            // This is an assignment, not an OR, so only bit 0x8 remains; because every test in
            // executeBindings uses mask 0xf, that bit alone forces a full recompute.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            // Any set bit counts as pending work.
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true;
        // Id 96 takes the HistoryVM, and updateRegistration(0, ...) routes its property changes to
        // onFieldChange with localFieldId 0, replacing any earlier object in that slot.
        if (96 == variableId) {
            val vmHistory = variable as HistoryVM?
            updateRegistration(0, vmHistory)
            this.mVmHistory = vmHistory
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            notifyPropertyChanged(96)
            super.requestRebind()
        }else if (57 == variableId) {
            this.mMonth = variable as String?
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            notifyPropertyChanged(57)
            super.requestRebind()
        }
        else {
            // An unknown id returns false, telling the caller that this layout has no such
            // variable.
            variableSet = false;
        }
        return variableSet;
    }


    /**
     * Returning true makes the base class schedule a rebind; slot 0 is the only one registered.
     */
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
            // BR._all means any property may have changed, so it is handled like replacing the
            // view model.
            fieldId == BR._all -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L;
                }
                true;
            }
            // Field 26 marks bit 0x4; any other field returns false, and no rebind follows.
            fieldId == 26 -> {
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
         * Maps view ids to their indexes in the array that mapBindings fills; the public
         * constructor asks for 5 slots, and these ids take 2 to 4.
         */
        val sViewsWithIds: SparseIntArray

        init {
            sViewsWithIds = SparseIntArray();
            sViewsWithIds.put(R.id.old_age_text, 2);
            sViewsWithIds.put(R.id.empty_5, 3);
            sViewsWithIds.put(R.id.hole, 4);
        }

    }

    constructor(view: View, component: DataBindingComponent?):this(
        component,
        view, ViewDataBinding.mapBindings(component, view, 5, null, sViewsWithIds)
    );

    /**
     * The bits are read and cleared under the lock, so a setter that runs during binding sets new
     * bits and gets another pass instead of being lost.
     */
    override fun executeBindings() {
        var dimensionMonthTextHeight = 0f
        var dimensionMonthTextWidth = 0f
        var drawableMonthTextAndroidBackgroundVmHistoryCurMonthMonthText: Drawable? = null
        var vmHistoryCurMonthPrimitive = false
        var flags = 0L
        synchronized(this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        val vmHistory = mVmHistory
        val month = mMonth
        var curMonth: String? = null
        // All four bits lead to the same recompute, because the result depends on both values.
        // Example: curMonth "05" and month "05" give the selected drawable and the
        // bottom_btn_margin size; month "06", or a null vmHistory, gives the normal drawable and
        // month_text_height_alt.
        if (flags and 0xfL != 0L) {
            if (vmHistory != null) {
                // read vmHistory.curMonth
                curMonth = vmHistory.curMonth
            }

            // A null curMonth never matches, even when month is also null.
            vmHistoryCurMonthPrimitive = curMonth != null && curMonth == month

            if (flags and 0xfL != 0L) {
                if (vmHistoryCurMonthPrimitive) {
                    flags = flags or 0xa0L
                } else {
                    flags = flags or 0x50L
                }
            }

            // the month cell is square: one dimension serves as width and height
            if (vmHistoryCurMonthPrimitive) {
                // getDimension returns pixels as a float, and toInt below truncates, so 47.6
                // becomes 47.
                dimensionMonthTextHeight = monthText.resources.getDimension(R.dimen.bottom_btn_margin)
                dimensionMonthTextWidth = dimensionMonthTextHeight
            } else {
                dimensionMonthTextHeight = monthText.resources.getDimension(R.dimen.month_text_height_alt)
                dimensionMonthTextWidth = dimensionMonthTextHeight
            }

            if (vmHistoryCurMonthPrimitive) {
                drawableMonthTextAndroidBackgroundVmHistoryCurMonthMonthText =
                        AppCompatResources.getDrawable(monthText.context, R.drawable.bg_month_selected)
            } else {
                drawableMonthTextAndroidBackgroundVmHistoryCurMonthMonthText =
                        AppCompatResources.getDrawable(monthText.context, R.drawable.bg_month_normal)
            }
        }

        if (flags and 0xfL != 0L) {
            ViewBindingAdapter.setBackground(
                monthText,
                drawableMonthTextAndroidBackgroundVmHistoryCurMonthMonthText
            )

            // The layout params are edited and then assigned back, because assigning them is what
            // makes the view take the new size.
            val monthTextLayoutParamsLayoutParams = monthText.layoutParams
            monthTextLayoutParamsLayoutParams.width = dimensionMonthTextWidth.toInt()
            monthTextLayoutParamsLayoutParams.height = dimensionMonthTextHeight.toInt()
            monthText.layoutParams = monthTextLayoutParamsLayoutParams

        }

    }
}
