/*
 * Declares the view handles and bindable state of an album row: a thumbnail, count and title text
 * views, and a root FrameLayout, plus the album, a selection flag and a count string. Each of the
 * three setters is abstract, so a subclass decides how a change reaches the views.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.model.Album;

public abstract class ItemAlbumBinding extends ViewDataBinding {

    public final ImageView thumbnail;
    public final TextView mediaCountText;
    public final TextView titleText;
    public final FrameLayout rootContainer;

    @Bindable
    protected Album mAlbum;
    @Bindable
    protected boolean mIsSelected;
    @Bindable
    protected String mMediaCountText;

    public ItemAlbumBinding(Object _bindingComponent, View _root, ImageView thumbnail, TextView mediaCountText, TextView titleText, FrameLayout rootContainer) {
        // A local field count of 0 means no observable fields are watched, so changes arrive only
        // through the setters.
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.mediaCountText = mediaCountText;
        this.titleText = titleText;
        this.rootContainer = rootContainer;
    }

    public abstract void setAlbum(Album album);

    public abstract void setIsSelected(boolean isSelected);

    public abstract void setMediaCountText(String mediaCountText);

}
