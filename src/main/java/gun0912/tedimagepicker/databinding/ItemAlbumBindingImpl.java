/*
 * Pushes an album row's state onto its views. Each setter stores its value, ORs in its own dirty
 * bit (isSelected 0x1, album 0x2, count text 0x4) and requests a rebind. executeBindings takes the
 * bits under the lock, clears them and writes only the views whose inputs changed. The album
 * drives the thumbnail and title, the selection flag drives a second image's visibility, and the
 * count string goes to its text view. invalidateAll's bit 0x8 is in every mask, so the first pass
 * writes all of them.
 */
package gun0912.tedimagepicker.databinding;

import android.net.Uri;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import gun0912.tedimagepicker.binding.DataBindingAdapter;
import gun0912.tedimagepicker.binding.DataBindingconversionKt;
import gun0912.tedimagepicker.model.Album;

public class ItemAlbumBindingImpl extends ItemAlbumBinding  {

    // view id -> index in the bindings array
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the root container is found by id, into slot 5; slots 0 to 4 are filled from the
        // views' binding tags.
        sViewsWithIds.put(2131363211, 5);
    }
    /**
     * Slot 0 is the root; the base class has no field for it.
     */
    public final FrameLayout mboundView0;
    /**
     * Slot 2 is the image whose visibility follows mIsSelected.
     */
    public final ImageView mboundView2;

    public ItemAlbumBindingImpl(View root, DataBindingComponent bindingComponent) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ItemAlbumBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (TextView) bindings[4]
            , (TextView) bindings[3]
            , (FrameLayout) bindings[5]
            );
        // The tags were only needed so mapBindings could locate these views, so each is reset to
        // null once it is held in a field.
        this.thumbnail.setTag(null);
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (ImageView) bindings[2];
        this.mboundView2.setTag(null);
        this.mediaCountText.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Queues the first pass, which writes every bound view.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Only the refresh bit is set; because 0x8 sits in the 0x9, 0xa and 0xc masks, all
                // three groups of views update.
                mDirtyFlags = 0x8L;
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
        // Ids 47, 6 and 56 select the isSelected, album and count-text setters; any other id
        // returns false. A null for id 47 throws on the unboxing cast.
        if (47 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (6 == variableId) {
            setAlbum((Album) variable);
        }
        else if (56 == variableId) {
            setMediaCountText((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setAlbum(Album album) {
        this.mAlbum = album;
        synchronized(this) {
            // Only the album bit is marked, so the next pass reloads the thumbnail and title and
            // leaves visibility and count text alone.
            mDirtyFlags |= 0x2L;
        }
        // Property 6 listeners are told before the rebind is requested.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public final void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setMediaCountText(String mediaCountText) {
        this.mMediaCountText = mediaCountText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and zeroed inside the lock, so a setter that runs during the
            // pass sets fresh bits for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        Album album = mAlbum;
        String mediaCountText = mMediaCountText;
        String albumTitle = null;
        int isSelectedViewVISIBLEViewGONE = 0;
        Uri coverImg = null;

        // 0x9 is isSelected (0x1) or refresh (0x8); after only setAlbum, dirtyFlags is 0x2 and
        // this step is skipped.
        if ((dirtyFlags & 0x9L) != 0) {
                isSelectedViewVISIBLEViewGONE = DataBindingconversionKt.toVisibility(isSelected);
        }
        if ((dirtyFlags & 0xaL) != 0) {

                // A null album leaves both values null, so the title is set to null and loadImage
                // receives a null Uri.
                if (album != null) {
                    albumTitle = album.title;
                    coverImg = album.coverImg;
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            DataBindingAdapter.loadImage(this.thumbnail, coverImg);
            TextViewBindingAdapter.setText(this.titleText, albumTitle);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.mboundView2.setVisibility(isSelectedViewVISIBLEViewGONE);
        }
        // 0xc is the count-text bit 0x4 plus refresh 0x8.
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.mediaCountText, mediaCountText);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): album
        flag 2 (0x4L): mediaCountText
        flag 3 (0x8L): null
    flag mapping end*/
}
