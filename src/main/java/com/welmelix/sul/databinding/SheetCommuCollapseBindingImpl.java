/*
 * The only view work in this layout is delegating to the included sheet-line binding. Both
 * variables are stored but never read during binding, and executeBindings discards the dirty bits
 * and just runs the included binding. invalidateAll, hasPendingBindings and setLifecycleOwner each
 * forward to the sheet line as well, keeping the two bindings in step.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.welmelix.sul.model.cluster.CommuPersistBottomFrag;
import com.welmelix.sul.ui.vm.MapVM;

public class SheetCommuCollapseBindingImpl extends SheetCommuCollapseBinding {

  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static  {
    // Two views are mapped, and the root at index 0 holds the layout_sheet_line include, placed at
    // index 1.
    sIncludes = new ViewDataBinding.IncludedLayouts(2);
    sIncludes.setIncludes(0, 
            new String[] {"layout_sheet_line"},
            new int[] {1},
            new int[] {R.layout.layout_sheet_line});
  }

  public long mDirtyFlags = -1L;

  public SheetCommuCollapseBindingImpl(View root, DataBindingComponent bindingComponent) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, null));
  }
  private SheetCommuCollapseBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root
      , (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[1]
      );
    ((ConstraintLayout) bindings[0]).setTag(null);
    setContainedBinding(this.sheetLine);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // 0x8 is the full-refresh bit; because executeBindings checks no bits, any nonzero value
        // simply causes one more pass.
        mDirtyFlags = 0x8L;
    }
    sheetLine.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    // Pending work in the included binding also counts, so a change inside the sheet line alone
    // still reports true.
    if (sheetLine.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable)  {
    boolean variableSet = true;
    if (99 == variableId) {
      setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
    }
    else if (75 == variableId) {
      setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public final void setVmMap(MapVM VmMap) {
    // Stores the reference without registering it or marking a dirty bit, so setting it schedules
    // no rebind.
    this.mVmMap = VmMap;
  }
  @Override
  public final void setSheet(CommuPersistBottomFrag Sheet) {
    this.mSheet = Sheet;
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    sheetLine.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeVmMap((com.welmelix.sul.ui.vm.MapVM) object, fieldId);
        case 1 :
            return onChangeSheetLine((com.welmelix.sul.databinding.LayoutSheetLineBinding) object, fieldId);
    }
    return false;
  }
  private boolean onChangeVmMap(com.welmelix.sul.ui.vm.MapVM VmMap, int fieldId) {
    // Only field 0 marks a bit (0x1); any other property change returns false and is ignored.
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x1L;
      }
      return true;
    }
    return false;
  }
  private boolean onChangeSheetLine(com.welmelix.sul.databinding.LayoutSheetLineBinding SheetLine, int fieldId) {
    if (fieldId == 0) {
      synchronized(this) {
          mDirtyFlags |= 0x2L;
      }
      return true;
    }
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
      // The flags are cleared without being inspected, because no view of this layout depends on
      // them.
      mDirtyFlags = 0;
    }
    // The included sheet-line binding applies its own dirty-flag logic here.
    androidx.databinding.ViewDataBinding.executeBindingsOn(sheetLine);
  }
}
