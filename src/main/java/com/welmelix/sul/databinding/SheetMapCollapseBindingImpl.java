/*
 * Binds the collapsed map bottom-sheet header. Its title text depends on the map view model's
 * search state, and a click on the root layout is forwarded to the sheet fragment. Setters and
 * observed view-model changes set bits in dirtyFlags and request a rebind. executeBindings later
 * takes those bits and applies only the view updates they affect. Bit 1 marks a replaced or fully
 * changed view model, 2 a new sheet, 4 a change of view-model field 70, and 8 a full invalidation.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.welmelix.sul.generated.callback.OnClickListener;
import com.welmelix.sul.ui.sheet.MapPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public class SheetMapCollapseBindingImpl extends SheetMapCollapseBinding implements OnClickListener.Listener {

    /**
     * Maps the line view's id to binding slot 2, which the constructor reads back as an ImageView.
     */
    public static final SparseIntArray viewIdMap = new SparseIntArray();
    /**
     * Starts with every bit set; invalidateAll in the constructor replaces it with 8 before any
     * binding pass runs.
     */
    public long dirtyFlags = -1L;
    public final TextView titleView;
    public final OnClickListener clickListener;

    static {
        viewIdMap.put(R.id.layout_commu_list_sheet_line_lineView, 2);
    }


    public SheetMapCollapseBindingImpl(View view, DataBindingComponent component) {
        this(view, component, ViewDataBinding.mapBindings(component, view, 3, null, viewIdMap));
    }

    private SheetMapCollapseBindingImpl(View view, DataBindingComponent component, Object[] bindings) {
        super(component, view, (ConstraintLayout) bindings[0]);
        ImageView imageView = (ImageView) bindings[2];
        this.titleView = (TextView) bindings[1];
        this.titleView.setTag(null);
        rootLayout.setTag(null);
        this.setRootTag(view);
        // Click wrapper with callback id 1; clicks arrive in _internalCallbackOnClick, which
        // ignores that id.
        clickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void _internalCallbackOnClick(int position, View view) {
        // The sheet is read at click time, so a later setSheet takes effect without re-attaching
        // the listener, and a click with no sheet set does nothing.
        MapPersistBottomFrag mSheet =  this.mSheet;
        if(mSheet != null){
            mSheet.onClick(view);
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Take and clear the bits under the lock, so bits set by another thread during this pass
        // survive for the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        MapVM mVmMap =  this.mVmMap;
        String str = null;
        // Mask 13 is bits 8, 4 and 1. A null view model counts as not searching, so the default
        // title is shown. Example: after only setSheet the flags are 2; 2 & 13 is 0, so the title
        // is left alone.
        if((dirtyFlags & 13) != 0){
            boolean search = mVmMap != null ? mVmMap.isSearch() : false;
            if((dirtyFlags & 13) != 0){
                if(search){
                    dirtyFlags |= 32;
                }else{
                    dirtyFlags |= 16;
                }
            }
            str = search ? titleView.getResources().getString(R.string.map_sheet_title_search) :
                    titleView.getResources().getString(R.string.map_sheet_title_default);
        }
        if((dirtyFlags & 13) != 0){
            TextViewBindingAdapter.setText(titleView, str);
        }
        // Only invalidateAll sets bit 8, so the listener is attached at construction or after a
        // full invalidation, not on every pass.
        if((dirtyFlags & 8) != 0){
            rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public final void setSheet(@Nullable MapPersistBottomFrag sheet) {
        this.mSheet = sheet;
        synchronized(this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final void setVmMap(@Nullable MapVM vmMap) {
        // Registers the view model as observable slot 0, so its property changes come back through
        // onFieldChange.
        updateRegistration(0, vmMap);
        this.mVmMap = vmMap;
        synchronized(this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(99);
        super.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 marks the whole view model changed (bit 1) and field 70 sets bit 4; any other
     * field is reported as unhandled.
     */
    private boolean onChangeVmMap(MapVM VmMap, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 70) {
            synchronized(this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (99 == variableId) {
            setVmMap((MapVM) variable);
        }
        else if (75 == variableId) {
            setSheet((MapPersistBottomFrag) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
