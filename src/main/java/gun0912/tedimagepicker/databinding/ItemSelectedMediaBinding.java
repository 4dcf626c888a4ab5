/*
 * Declares the remove icon and thumbnail handles of a selected-media item and a single bindable
 * Uri; the subclass implements setUri to store the Uri and refresh the thumbnail.
 */
package gun0912.tedimagepicker.databinding;

import android.net.Uri;
import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectedMediaBinding extends ViewDataBinding {

    public final ImageView removeIcon;
    public final ImageView thumbnail;

    @Bindable
    protected Uri mUri;

    /**
     * removeIcon comes first in the parameter list; the subclass passes slot 2 then slot 1 to
     * match.
     */
    public ItemSelectedMediaBinding(Object _bindingComponent, View _root, ImageView removeIcon, ImageView thumbnail) {
        super(_bindingComponent, _root, 0);
        this.removeIcon = removeIcon;
        this.thumbnail = thumbnail;
    }

    public abstract void setUri(Uri uri);

}
