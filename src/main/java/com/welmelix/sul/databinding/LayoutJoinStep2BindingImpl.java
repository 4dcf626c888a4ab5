/*
 * Binds the second join step: six single-character code fields whose backgrounds switch between an
 * empty and a filled drawable, and a text view showing a join number from the login view model. A
 * text watcher on each field sets that field's dirty bit and requests a rebind, and login view
 * model changes set 0x2 or 0x8. executeBindings then snapshots the bits and recomputes only the
 * backgrounds and label whose masks match. Every mask includes 0x400, so a full rebind refreshes
 * everything and also installs the watchers.
 */
package com.welmelix.sul.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.welmelix.sul.BR;
import com.welmelix.sul.R;
import com.welmelix.sul.ui.sheet.JoinSheet;
import com.welmelix.sul.ui.vm.LoginVM;
import com.welmelix.sul.ui.vm.MainVM;

public class LayoutJoinStep2BindingImpl extends LayoutJoinStep2Binding  {

    /**
     * Maps view ids to bindings indexes 8 to 15; lower indexes belong to views located by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.titleText, 8);
        sViewsWithIds.put(R.id.descText, 9);
        sViewsWithIds.put(R.id.subDescText, 10);
        sViewsWithIds.put(R.id.descImg, 11);
        sViewsWithIds.put(R.id.errorTxt, 12);
        sViewsWithIds.put(R.id.btn_container, 13);
        sViewsWithIds.put(R.id.minBtn, 14);
        sViewsWithIds.put(R.id.maxBtn, 15);
    }

    public LayoutJoinStep2BindingImpl(View root, DataBindingComponent bindingComponent) {
        // Sixteen slots cover indexes 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }

    private LayoutJoinStep2BindingImpl(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        super(bindingComponent, root
                , (TextView) bindings[15]
                , (EditText) bindings[2]
                , (EditText) bindings[3]
                , (EditText) bindings[4]
                , (EditText) bindings[5]
                , (EditText) bindings[6]
                , (EditText) bindings[7]
                , (TextView) bindings[14]
                , (TextView) bindings[1]
                , (TextView) bindings[12]
                , (TextView) bindings[9]
                , (TextView) bindings[10]
                );
        // Clears the tags mapBindings used to find these views.
        this.joinCode1.setTag(null);
        this.joinCode2.setTag(null);
        this.joinCode3.setTag(null);
        this.joinCode4.setTag(null);
        this.joinCode5.setTag(null);
        this.joinCode6.setTag(null);
        this.joinNumberText.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass with only 0x400 set, which computes every background and the
        // label and installs the six watchers.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assignment replaces the all-ones initial value; 0x400 alone is enough because
                // every mask in executeBindings includes it.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Returns false for any id this layout does not declare.
        if (98 == variableId) {
            setVmMain((MainVM) variable);
        }
        else if (75 == variableId) {
            setSheet((JoinSheet) variable);
        }
        else if (97 == variableId) {
            setVmLogin((LoginVM) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setVmMain(MainVM VmMain) {
        // setVmMain and setSheet only store the reference; executeBindings reads neither, so no
        // rebind is requested.
        this.mVmMain = VmMain;
    }
    @Override
    public final void setSheet(JoinSheet Sheet) {
        this.mSheet = Sheet;
    }
    @Override
    public final void setVmLogin(LoginVM VmLogin) {
        // Registers the login view model in observable slot 1 so its property changes reach
        // onFieldChange, then marks 0x2 so the label is reformatted from the new model.
        updateRegistration(1, VmLogin);
        this.mVmLogin = VmLogin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the variable changed, then schedules the pass that
        // rebuilds the label.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeVmMain((MainVM) object, fieldId);
            case 1 :
                return onChangeVmLogin((LoginVM) object, fieldId);
        }
        return false;
    }
    private boolean onChangeVmMain(MainVM VmMain, int fieldId) {
        // Only a whole-object change is tracked here; any other property id returns false.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeVmLogin(LoginVM VmLogin, int fieldId) {
        // A whole-object change marks 0x2 and property id 51 marks 0x8. Both bits fall inside the
        // label mask 0x40a but outside every background mask, so only the join number text is
        // redone. For example, a notification with 51 leaves dirty at 0x8: 0x8 & 0x40a is nonzero,
        // so the label is rebound, while 0x8 & 0x410 is 0, so joinCode1 keeps its background.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 51) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshots and clears under the lock the watchers and callbacks use, so bits set
            // while this pass runs wait for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        LoginVM vmLogin = mVmLogin;
        // each field gets one background when empty and another when filled
        long firstDirty = dirtyFlags & 0x410L;
        Drawable firstBackground;
        if (firstDirty != 0) {
            Editable text = joinCode1.getText();
            // A null Editable becomes a null string, which TextUtils.isEmpty treats as empty, so a
            // field with no text gets the empty drawable.
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (firstDirty != 0) {
                dirtyFlags |= empty ? 16384L : 8192L;
            }
            Context context = joinCode1.getContext();
            firstBackground = empty ? AppCompatResources.getDrawable(context, R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(context, R.drawable.bg_join_code_filled);
        } else {
            firstBackground = null;
        }
        long secondDirty = dirtyFlags & 0x420L;
        Drawable secondBackground;
        if (secondDirty != 0) {
            Editable text = joinCode2.getText();
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (secondDirty != 0) {
                dirtyFlags |= empty ? 1048576L : 524288L;
            }
            Context context = joinCode2.getContext();
            secondBackground = empty ? AppCompatResources.getDrawable(context, R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(context, R.drawable.bg_join_code_filled);
        } else {
            secondBackground = null;
        }
        long fifthDirty = dirtyFlags & 0x440L;
        Drawable fifthBackground;
        if (fifthDirty != 0) {
            Editable text = joinCode5.getText();
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (fifthDirty != 0) {
                dirtyFlags |= empty ? 4194304L : 2097152L;
            }
            fifthBackground = empty ? AppCompatResources.getDrawable(joinCode5.getContext(), R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(joinCode5.getContext(), R.drawable.bg_join_code_filled);
        } else {
            fifthBackground = null;
        }
        // For example, typing 4 into joinCode3 fires its watcher and sets 0x80. The next pass sees
        // 0x80 & 0x480 as nonzero, finds non-empty text and picks the filled drawable, while the
        // other five field masks give zero and those backgrounds are left as they are.
        long thirdDirty = dirtyFlags & 0x480L;
        Drawable thirdBackground;
        if (thirdDirty != 0) {
            Editable text = joinCode3.getText();
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (thirdDirty != 0) {
                dirtyFlags |= empty ? 4096L : 2048L;
            }
            thirdBackground = empty ? AppCompatResources.getDrawable(joinCode3.getContext(), R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(joinCode3.getContext(), R.drawable.bg_join_code_filled);
        } else {
            thirdBackground = null;
        }
        String joinNumberLabel;
        if ((dirtyFlags & 0x40aL) != 0) {
            // Without a login view model the join number is null, and that null is still passed to
            // String.format along with the label resource.
            String joinNumber = vmLogin != null ? vmLogin.getJoinNumber() : null;
            joinNumberLabel = String.format(joinNumberText.getResources().getString(R.string.join_number_label), joinNumber);
        } else {
            joinNumberLabel = null;
        }
        long sixthDirty = dirtyFlags & 0x500L;
        Drawable sixthBackground;
        if (sixthDirty != 0) {
            Editable text = joinCode6.getText();
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (sixthDirty != 0) {
                dirtyFlags |= empty ? 262144L : 131072L;
            }
            Context context = joinCode6.getContext();
            sixthBackground = empty ? AppCompatResources.getDrawable(context, R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(context, R.drawable.bg_join_code_filled);
        } else {
            sixthBackground = null;
        }
        long fourthDirty = dirtyFlags & 0x600L;
        Drawable fourthBackground;
        if (fourthDirty != 0) {
            Editable text = joinCode4.getText();
            boolean empty = TextUtils.isEmpty(text != null ? text.toString() : null);
            if (fourthDirty != 0) {
                dirtyFlags |= empty ? 65536L : 32768L;
            }
            fourthBackground = empty ? AppCompatResources.getDrawable(joinCode4.getContext(), R.drawable.bg_join_code_empty)
                    : AppCompatResources.getDrawable(joinCode4.getContext(), R.drawable.bg_join_code_filled);
        } else {
            fourthBackground = null;
        }
        // Views are written only after all values are computed. Each background is set under the
        // same mask that computed it, so the null from a skipped block is never applied.
        if ((dirtyFlags & 0x410L) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode1, firstBackground);
        }
        if ((0x400L & dirtyFlags) != 0) {
            // Watchers are installed only on a full rebind. The before, on and after callbacks are
            // null; the listener passed last is called on each text change and sets that field's
            // bit.
            TextViewBindingAdapter.setTextWatcher(this.joinCode1, null, null, null, firstFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.joinCode2, null, null, null, secondFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.joinCode3, null, null, null, thirdFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.joinCode4, null, null, null, fourthFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.joinCode5, null, null, null, fifthFieldListener);
            TextViewBindingAdapter.setTextWatcher(this.joinCode6, null, null, null, sixthFieldListener);
        }
        if ((0x420L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode2, secondBackground);
        }
        if ((dirtyFlags & 0x480L) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode3, thirdBackground);
        }
        if ((dirtyFlags & 0x600L) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode4, fourthBackground);
        }
        if ((0x440L & dirtyFlags) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode5, fifthBackground);
        }
        if ((dirtyFlags & 0x500L) != 0) {
            ViewBindingAdapter.setBackground(this.joinCode6, sixthBackground);
        }
        if ((dirtyFlags & 0x40aL) != 0) {
            // Set under the same 0x40a mask that built the label, so a null label from a skipped
            // block never reaches the view.
            TextViewBindingAdapter.setText(this.joinNumberText, joinNumberLabel);
        }
    }
    // Text watchers that mark a field's text as changed so its background is rebound
    public final InverseBindingListener firstFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            // Locks the outer binding, the same monitor executeBindings snapshots under, so a bit
            // set while a pass runs is not cleared unseen.
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // 0x10 is joinCode1's bit, matched by mask 0x410.
                mDirtyFlags |= 0x10L;
            }
            // Only schedules a pass, so several quick keystrokes can be handled by a single
            // rebind.
            requestRebind();
        }
    };
    public final InverseBindingListener secondFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // 0x20 is joinCode2's bit, matched by mask 0x420.
                mDirtyFlags |= 0x20L;
            }
            requestRebind();
        }
    };
    public final InverseBindingListener thirdFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // The third field's bit is 0x80, not 0x40: bits follow the mask blocks, so
                // joinCode3 uses 0x80 and joinCode5 uses 0x40.
                mDirtyFlags |= 0x80L;
            }
            requestRebind();
        }
    };
    public final InverseBindingListener fourthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // 0x200 is joinCode4's bit, matched by mask 0x600.
                mDirtyFlags |= 0x200L;
            }
            requestRebind();
        }
    };
    public final InverseBindingListener fifthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // 0x40 is joinCode5's bit, matched by mask 0x440.
                mDirtyFlags |= 0x40L;
            }
            requestRebind();
        }
    };
    public final InverseBindingListener sixthFieldListener = new InverseBindingListener() {
        @Override
        public final void onChange() {
            synchronized (LayoutJoinStep2BindingImpl.this) {
                // 0x100 is joinCode6's bit, matched by mask 0x500.
                mDirtyFlags |= 0x100L;
            }
            requestRebind();
        }
    };
    // 0x1: vmMain, 0x2: vmLogin, 0x8: vmLogin join number,
    // 0x10..0x200: text of the six fields, 0x400: full rebind
    public long mDirtyFlags = 0xffffffffffffffffL;
}
