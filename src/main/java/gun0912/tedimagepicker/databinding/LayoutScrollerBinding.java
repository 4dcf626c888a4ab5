/*
 * Holds a title TextView and two FrameLayout handles of a layout with no bindable variables.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class LayoutScrollerBinding extends ViewDataBinding {

    public static final int DEFAULT_VALUE;

    public final FrameLayout firstLayout;
    public final FrameLayout secondLayout;
    public final TextView titleText;

    static {
        // Because DEFAULT_VALUE is assigned in a static block, it is not a compile-time constant
        // and is not inlined into other classes.
        DEFAULT_VALUE = 0;
    }

    /**
     * The parameters run title, first, second, which differs from the field order, so callers must
     * pass the views in this order.
     */
    public LayoutScrollerBinding(Object _bindingComponent, View _root, TextView titleText, FrameLayout firstLayout, FrameLayout secondLayout) {
        super(_bindingComponent, _root, 0);
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.titleText = titleText;
    }

}
