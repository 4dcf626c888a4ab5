/*
 * Declares the bindable state of a done-button layout: label text, a text colour and a background
 * held as nullable Integers, and a flag for showing only the button drawable. It keeps no view
 * handles. The constructor forwards the caller's local field count instead of fixing it at zero.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutDoneButtonBinding extends ViewDataBinding {

    @Bindable
    protected String mText;
    @Bindable
    protected Integer mTextColor;
    @Bindable
    protected Integer mBackground;
    @Bindable
    protected boolean mButtonDrawableOnly;

    public LayoutDoneButtonBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setText(String text);

    public abstract void setTextColor(Integer textColor);

    public abstract void setBackground(Integer background);

    public abstract void setButtonDrawableOnly(boolean buttonDrawableOnly);

}
