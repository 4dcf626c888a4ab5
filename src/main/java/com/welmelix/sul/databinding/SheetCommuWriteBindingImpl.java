/*
 * Concrete write-post binding. The constructor resolves 17 view slots, including the nested
 * binding of the included line layout, passes them to the base class, creates four click callbacks
 * and schedules a first full bind. On a full rebind, executeBindings wires the send button, pay
 * layout, pay card and anonymous checkbox to callbacks and sets two texts from HTML string
 * resources; it binds the included layout on every pass. Invalidation, pending-work checks and the
 * lifecycle owner are all passed on to the included binding. Clicks reach the current sheet's
 * onClick with the clicked view.
 */
package com.welmelix.sul.databinding;

import com.welmelix.sul.R;

import android.view.View;

public class SheetCommuWriteBindingImpl extends SheetCommuWriteBinding implements com.welmelix.sul.generated.callback.OnClickListener.Listener {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    public static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 17 slots cover the whole layout. The include under slot 1 (contentLayout) is inflated
        // from layout_sheet_line and its binding is stored in slot 7, which the constructor passes
        // on as lineBinding.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(1, 
            new String[] {"layout_sheet_line"},
            new int[] {7},
            new int[] {com.welmelix.sul.R.layout.layout_sheet_line});
        // Id-to-slot map for views found by id, slots 8 to 16. Slots 0 to 6 come from the layout's
        // bound views and slot 7 from the include.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.sheet_commu_write_bodyInputLayout, 8);
        sViewsWithIds.put(R.id.sheet_commu_write_bodyInput, 9);
        sViewsWithIds.put(R.id.sheet_commu_write_cardView, 10);
        sViewsWithIds.put(R.id.sheet_commu_write_fragmentContainer, 11);
        sViewsWithIds.put(R.id.sheet_commu_write_titleInputLayout, 12);
        sViewsWithIds.put(R.id.sheet_commu_write_titleInput, 13);
        sViewsWithIds.put(R.id.sheet_commu_write_scrollView, 14);
        sViewsWithIds.put(R.id.sheet_commu_write_labelText, 15);
        sViewsWithIds.put(R.id.sheet_commu_write_footerLayout, 16);
    }
    // views
    public final android.widget.TextView hintText;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback22;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback21;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback20;
    public final com.welmelix.sul.generated.callback.OnClickListener mCallback19;

    public SheetCommuWriteBindingImpl(View root, androidx.databinding.DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private SheetCommuWriteBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.LinearLayout) bindings[1]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[6]
            , (android.widget.LinearLayout) bindings[16]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[2]
            , (android.widget.CheckBox) bindings[4]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (com.welmelix.sul.databinding.LayoutSheetLineBinding) bindings[7]
            , (com.google.android.material.card.MaterialCardView) bindings[5]
            );
        // views without bindings are only type-checked
        com.google.android.material.textfield.TextInputLayout titleInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[12];
        android.widget.TextView labelText = (android.widget.TextView) bindings[15];
        android.widget.HorizontalScrollView scrollView = (android.widget.HorizontalScrollView) bindings[14];
        androidx.fragment.app.FragmentContainerView fragmentContainer = (androidx.fragment.app.FragmentContainerView) bindings[11];
        androidx.cardview.widget.CardView cardView = (androidx.cardview.widget.CardView) bindings[10];
        com.google.android.material.textfield.TextInputLayout bodyInputLayout = (com.google.android.material.textfield.TextInputLayout) bindings[8];
        this.contentLayout.setTag(null);
        this.sendButton.setTag(null);
        this.payT.setTag(null);
        this.anonymousCheckBox.setTag(null);
        ((androidx.core.widget.NestedScrollView) bindings[0]).setTag(null);
        // hintText is not part of the base class; it is kept here because executeBindings sets its
        // text.
        this.hintText = (android.widget.TextView) bindings[3];
        this.hintText.setTag(null);
        this.payB.setTag(null);
        // Links the included binding to this one as its container before invalidateAll below also
        // invalidates it.
        setContainedBinding(this.lineBinding);
        setRootTag(root);
        // listeners
        mCallback22 = new com.welmelix.sul.generated.callback.OnClickListener(this, 4);
        // Source ids: 1 is the pay layout payT, 2 the anonymous checkbox, 3 the pay card payB and
        // 4 the send button, matching how executeBindings attaches mCallback19 through
        // mCallback22.
        mCallback21 = new com.welmelix.sul.generated.callback.OnClickListener(this, 3);
        mCallback20 = new com.welmelix.sul.generated.callback.OnClickListener(this, 2);
        mCallback19 = new com.welmelix.sul.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x20 is the full-rebind bit. The included binding is invalidated as well, so its
                // own first bind is scheduled too.
                mDirtyFlags = 0x20L;
        }
        lineBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout also counts, so this returns true while either
        // binding has unbound changes.
        if (lineBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // 38 stores the event holder and 66 the preference repository. 99 goes to setVmMap and 75
        // to setSheet. Unknown ids return false.
        if (38 == variableId) {
            this.mEventHolder = (com.welmelix.sul.impl.ItemClickListener) variable;
        }
        else if (99 == variableId) {
            setVmMap((com.welmelix.sul.ui.vm.MapVM) variable);
        }
        else if (75 == variableId) {
            setSheet((com.welmelix.sul.model.cluster.CommuPersistBottomFrag) variable);
        }
        else if (66 == variableId) {
            setPrefRepo((com.welmelix.sul.repo.pack.PrefRepo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmMap(com.welmelix.sul.ui.vm.MapVM VmMap) {
        // Stores the reference only; no dirty bit is set and no rebind is requested.
        this.mVmMap = VmMap;
    }

    @Override
    public final void setSheet(com.welmelix.sul.model.cluster.CommuPersistBottomFrag Sheet) {
        this.mSheet = Sheet;
        synchronized(this) {
            // In this binding 0x8 marks the sheet, because 0x1 and 0x2 belong to the observed
            // fields. The bit does not enter the full-rebind branch; clicks read mSheet at click
            // time.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(75);
        super.requestRebind();
    }

    @Override
    public final void setPrefRepo(com.welmelix.sul.repo.pack.PrefRepo PrefRepo) {
        this.mPrefRepo = PrefRepo;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the map view model. A fieldId of 0 marks bit 0x1; other property ids
        // return false.
        switch (localFieldId) {
            case 0 : {
                com.welmelix.sul.ui.vm.MapVM vmMap = (com.welmelix.sul.ui.vm.MapVM) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            }
            // Local field 1 is the included line binding. A whole-object change (fieldId 0) marks
            // bit 0x2.
            case 1 : {
                com.welmelix.sul.databinding.LayoutSheetLineBinding line = (com.welmelix.sul.databinding.LayoutSheetLineBinding) object;
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included binding gets the same lifecycle owner, so whatever it observes follows this
        // sheet's lifecycle.
        lineBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Listeners and the two Html-formatted texts are set only on a full rebind. The vmMap,
        // line and sheet bits are cleared without any view work.
        if ((dirtyFlags & 0x20L) != 0) {
            this.sendButton.setOnClickListener(mCallback22);
            this.payT.setOnClickListener(mCallback19);
            this.anonymousCheckBox.setOnClickListener(mCallback20);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.anonymousCheckBox, android.text.Html.fromHtml(anonymousCheckBox.getResources().getString(R.string.anonymous_checkbox)));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.hintText, android.text.Html.fromHtml(hintText.getResources().getString(R.string.commu_write_hint)));
            this.payB.setOnClickListener(mCallback21);
        }
        // Runs the included binding's pending bindings on every pass, after this layout's views,
        // whichever bits were set here.
        executeBindingsOn(lineBinding);
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // All four cases pass the clicked view to the same sheet.onClick, so the sheet tells the
        // pay views, checkbox and send button apart by that view. With no sheet set, the click is
        // ignored.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 3: {
                // localize variables for thread safety
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
            case 4: {
                // localize variables for thread safety
                com.welmelix.sul.model.cluster.CommuPersistBottomFrag sheet = mSheet;
                boolean sheetJavaLangObjectNull = false;

                sheetJavaLangObjectNull = (sheet) != (null);
                if (sheetJavaLangObjectNull) {
                    sheet.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
    // dirty flags: 0x1 vmMap, 0x2 lineBinding, 0x8 sheet, 0x20 full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
