/*
 * Holds the close button, view pager and page indicator of the thumbnail dialog, together with its
 * bindable Shop item and ThumbDialog. The setters are left abstract for a subclass, and the
 * getters return the stored fields.
 */
package com.welmelix.sul.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.welmelix.sul.repo.data.Shop;
import com.welmelix.sul.ui.custom.CustomViewPager;
import com.welmelix.sul.ui.dialog.ThumbDialog;
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator;

public abstract class DialogThumbBinding extends ViewDataBinding {

    public final AppCompatButton buttonClose;

    public final IndefinitePagerIndicator pagerIndicator;

    public final CustomViewPager viewPager;

    @Bindable
    protected Shop mItem;

    @Bindable
    protected ThumbDialog mDialog;

    /**
     * The root view comes first and the binding component last, so callers must pass arguments in
     * exactly this order. The 0 means no observable local fields are tracked.
     */
    public DialogThumbBinding(View _root, AppCompatButton buttonClose, CustomViewPager viewPager,
                              IndefinitePagerIndicator pagerIndicator, Object _bindingComponent) {
        super(_bindingComponent, _root, 0);
        this.buttonClose = buttonClose;
        this.pagerIndicator = pagerIndicator;
        this.viewPager = viewPager;
    }

    public abstract void setItem(@Nullable Shop Item);

    public abstract void setDialog(@Nullable ThumbDialog Dialog);

    public Shop getItem() { return mItem; }
    public ThumbDialog getDialog() { return mDialog; }
}
