/*
 * Declares the view handles and bindable state of a gallery media cell: a thumbnail and a zoom
 * FrameLayout, plus the media item, its duration text, flags for zoom, selection and duration
 * display, the selection number and the select type. getMedia and getIsSelected return the stored
 * fields directly. Every setter is abstract, so the subclass records the change and schedules the
 * views' update.
 */
package gun0912.tedimagepicker.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import gun0912.tedimagepicker.builder.type.SelectType;
import gun0912.tedimagepicker.model.Media;

public abstract class ItemGalleryMediaBinding extends ViewDataBinding {

    public final FrameLayout zoomLayout;
    public final ImageView thumbnail;

    @Bindable
    protected Media mMedia;
    @Bindable
    protected String mDuration;
    @Bindable
    protected boolean mShowZoom;
    @Bindable
    protected boolean mIsSelected;
    @Bindable
    protected int mSelectedNumber;
    @Bindable
    protected boolean mShowDuration;
    @Bindable
    protected SelectType mSelectType;

    /**
     * Thumbnail comes before zoomLayout here; the subclass passes bindings slots 1 and 2 in that
     * order.
     */
    public ItemGalleryMediaBinding(Object _bindingComponent, View _root, ImageView thumbnail, FrameLayout zoomLayout) {
        super(_bindingComponent, _root, 0);
        this.thumbnail = thumbnail;
        this.zoomLayout = zoomLayout;
    }

    public abstract void setMedia(Media media);

    /**
     * Returns the last value given to setMedia, or null before any call.
     */
    public final Media getMedia(){ return mMedia;}
    public abstract void setDuration(String duration);

    public abstract void setShowZoom(boolean showZoom);

    public abstract void setIsSelected(boolean isSelected);

    /**
     * Returns false until setIsSelected(true) has been called, because a boolean field starts
     * false.
     */
    public final boolean getIsSelected() { return mIsSelected;}
    public abstract void setSelectedNumber(int selectedNumber);

    public abstract void setShowDuration(boolean showDuration);

    public abstract void setSelectType(SelectType selectType);

}
