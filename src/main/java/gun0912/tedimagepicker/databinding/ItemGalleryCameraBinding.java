/*
 * Holds the single ImageView handle, cameraIcon, of a layout that has no bindable variables and
 * watches no fields.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

public abstract class ItemGalleryCameraBinding extends ViewDataBinding {

    public final ImageView cameraIcon;

    public ItemGalleryCameraBinding(Object _bindingComponent, View _root, ImageView cameraIcon) {
        super(_bindingComponent, _root, 0);
        this.cameraIcon = cameraIcon;
    }

}
