/*
 * Declares the bindable state of a selected-album drop-down: whether it is open, the chosen album
 * and a format string for the image count. It holds no view handles and leaves all three setters
 * abstract. The constructor passes the caller's local field count to the base class.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.model.Album;

public abstract class LayoutSelectedAlbumDropDownBinding extends ViewDataBinding {

    @Bindable
    protected boolean mIsOpened;
    @Bindable
    protected Album mSelectedAlbum;
    @Bindable
    protected String mImageCountFormat;

    public LayoutSelectedAlbumDropDownBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    public abstract void setIsOpened(boolean isOpened);

    public abstract void setSelectedAlbum(Album selectedAlbum);

    public abstract void setImageCountFormat(String imageCountFormat);

}
