/*
 * Shows one notice in a scrollable sheet: the title, formatted creation date and content from the
 * bound Notis, under an included sheet line. Only setItem marks work (bit 4) and requests a
 * rebind, and invalidateAll marks bit 8. executeBindings refreshes the three texts when either bit
 * is set, then runs the included line binding. The sheet and settings view model are stored but
 * never read while binding.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.binding.KBindingKt;
import com.welmelix.sul.repo.data.Notis;
import com.welmelix.sul.ui.sheet.NoticeSheet;
import com.welmelix.sul.ui.vm.SettingsVM;

public class SheetNoticeBindingImpl extends SheetNoticeBinding  {

    public static final IncludedLayouts sIncludes;
    static {
        // Six slots: 0 is the scroll root, 1 the inner LinearLayoutCompat that hosts the included
        // line in slot 5, and 2 to 4 the title, date and content.
        sIncludes = new IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"layout_sheet_line"},
                new int[] { 5},
                new int[] { R.layout.layout_sheet_line});
    }
    @NonNull
    public final LayoutSheetLineBinding lineBinding;
    @NonNull
    public final AppCompatTextView titleView;
    @NonNull
    public final AppCompatTextView dateView;
    @NonNull
    public final AppCompatTextView contentView;

    public long dirtyFlags = -1L;

    public SheetNoticeBindingImpl(@NonNull View root, DataBindingComponent bindingComponent) {
        // Reserves one observable slot, then maps the six views into the bindings array.
        super(bindingComponent, root, 1
                );
        final Object[] bindings = mapBindings(bindingComponent, root, 6, sIncludes, null);
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.lineBinding = (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[5];
        // Registers the line binding as a child so its rebinds route through this binding.
        setContainedBinding(this.lineBinding);
        this.titleView = (androidx.appcompat.widget.AppCompatTextView) bindings[2];
        // Clears the tag the layout used to find this view, now that the view is captured in a
        // field.
        this.titleView.setTag(null);
        this.dateView = (androidx.appcompat.widget.AppCompatTextView) bindings[3];
        this.dateView.setTag(null);
        this.contentView = (androidx.appcompat.widget.AppCompatTextView) bindings[4];
        this.contentView.setTag(null);
        // Stores this binding on the root view so it can be looked up from the view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Notis item = this.mItem;
        java.lang.String itemCrtDt = null;
        java.lang.String itemTitle = null;
        java.lang.String itemContent = null;

        // Mask 0xc is bits 4 and 8. With a null item all three strings stay null, and null is what
        // the text setters receive.
        if ((dirtyFlags & 0xcL) != 0) {



                if (item != null) {
                    // read item.crtDt
                    itemCrtDt = item.getCrtDt();
                    // read item.title
                    itemTitle = item.getTitle();
                    // read item.content
                    itemContent = item.getContent();
                }
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, itemTitle);
            // Formatting of the raw creation date is left to bindFormattedDate.
            com.welmelix.sul.binding.KBindingKt.bindFormattedDate(this.dateView, itemCrtDt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.contentView, itemContent);
        }
        // The included line applies its pending changes on every pass.
        ViewDataBinding.executeBindingsOn(lineBinding);
    }
    /** 
     * Sets the variable value for {@code sheet}.
     * 
     * @param sheet The variable value to be set.
     */
    @Override
    public final void setSheet(@Nullable com.welmelix.sul.ui.sheet.NoticeSheet sheet) {
        // Stores the sheet only; no dirty bit or rebind follows.
        this.mSheet = sheet;
    }
    /** 
     * Sets the variable value for {@code item}.
     * 
     * @param item The variable value to be set.
     */
    @Override
    public final void setItem(@Nullable com.welmelix.sul.repo.data.Notis item) {
        // Example: setItem(notice) sets bit 4; 4 & 0xc is not 0, so the next pass rewrites the
        // title, date and content.
        this.mItem = item;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    /** 
     * Sets the variable value for {@code vmSettings}.
     * 
     * @param vmSettings The variable value to be set.
     */
    @Override
    public final void setVmSettings(@Nullable SettingsVM vmSettings) {
        // Stored only: no observation registration, dirty bit or rebind.
        this.mVmSettings = vmSettings;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (lineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 8 makes the next pass refresh all three texts, and the included line is
                // invalidated too.
                dirtyFlags = 0x8L;
        }
        lineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        lineBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmSettings((SettingsVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmSettings(SettingsVM VmSettings, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Variable ids: 75 is sheet, 49 item and 100 vmSettings; any other id returns false.
        if (75 == variableId) {
            setSheet((com.welmelix.sul.ui.sheet.NoticeSheet) variable);
        }
        else if (49 == variableId) {
            setItem((com.welmelix.sul.repo.data.Notis) variable);
        }
        else if (100 == variableId) {
            setVmSettings((SettingsVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }
}
