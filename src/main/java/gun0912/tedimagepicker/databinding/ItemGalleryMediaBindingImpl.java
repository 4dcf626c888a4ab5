/*
 * Renders one media cell from seven inputs. Each setter stores its value, ORs in its own bit
 * (isSelected 0x1, selectType 0x2, showDuration 0x4, duration 0x8, selectedNumber 0x10, media
 * 0x20, showZoom 0x40) and requests a rebind; invalidateAll sets 0x80, which every mask includes.
 * executeBindings snapshots and clears the bits, derives values, then writes only the views whose
 * inputs changed. Media loads the thumbnail, and duration and showDuration drive the duration
 * text. MULTI select shows a frame. isSelected toggles an overlay, the number badge's background
 * and text, and whether the zoom area is clickable.
 */
package gun0912.tedimagepicker.databinding;

import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import gun0912.tedimagepicker.binding.DataBindingAdapter;
import gun0912.tedimagepicker.binding.DataBindingconversionKt;
import gun0912.tedimagepicker.builder.type.SelectType;
import gun0912.tedimagepicker.model.Media;

public class ItemGalleryMediaBindingImpl extends ItemGalleryMediaBinding  {

    public final FrameLayout rootLayout;
    public final TextView durationText;
    public final FrameLayout mboundView1;
    public final View mboundView3;
    public final TextView selectedNumberText;

    public ItemGalleryMediaBindingImpl(View root, DataBindingComponent bindingComponent) {
        // No id table is passed, so all seven slots are filled from the views' binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, null));
    }
    /**
     * Slots: 0 root, 1 thumbnail, 2 zoom layout, 3 duration text, 4 frame shown for MULTI, 5 view
     * shown when selected, 6 number text.
     */
    private ItemGalleryMediaBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[1]
            , (FrameLayout) bindings[2]
            );
        this.thumbnail.setTag(null);
        this.rootLayout = (FrameLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.durationText = (TextView) bindings[3];
        this.durationText.setTag(null);
        this.mboundView1 = (FrameLayout) bindings[4];
        this.mboundView1.setTag(null);
        this.mboundView3 = (View) bindings[5];
        this.mboundView3.setTag(null);
        this.selectedNumberText = (TextView) bindings[6];
        this.selectedNumberText.setTag(null);
        this.zoomLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // The refresh bit 0x80 appears in every mask of executeBindings, so the first pass
                // writes every view.
                mDirtyFlags = 0x80L;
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
        // Dispatch is by variable id, and an unknown id returns false. Ids 47, 77, 78 and 74 unbox
        // their argument, so passing null for any of them throws.
        if (47 == variableId) {
            setIsSelected((boolean) variable);
        }
        else if (72 == variableId) {
            setSelectType((SelectType) variable);
        }
        else if (77 == variableId) {
            setShowDuration((boolean) variable);
        }
        else if (32 == variableId) {
            setDuration((String) variable);
        }
        else if (74 == variableId) {
            setSelectedNumber((int) variable);
        }
        else if (55 == variableId) {
            setMedia((Media) variable);
        }
        else if (78 == variableId) {
            setShowZoom((boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public final void setDuration(String duration) {
        this.mDuration = duration;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(32);
        super.requestRebind();
    }

    @Override
    public final void setIsSelected(boolean isSelected) {
        this.mIsSelected = isSelected;
        synchronized(this) {
            // Bit 0x1 is in masks 0x91 and 0x81, so a selection change updates the overlay, the
            // badge background and text, and zoom clickability.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }

    @Override
    public final void setMedia(Media media) {
        this.mMedia = media;
        synchronized(this) {
            // Bit 0x20 appears only in mask 0xa0 (with refresh), which reloads the thumbnail.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(55);
        super.requestRebind();
    }

    @Override
    public final void setSelectType(SelectType selectType) {
        this.mSelectType = selectType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public final void setSelectedNumber(int selectedNumber) {
        this.mSelectedNumber = selectedNumber;
        synchronized(this) {
            // Bit 0x10 is only in mask 0x91, so a new number rewrites the badge text and nothing
            // else.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(74);
        super.requestRebind();
    }

    @Override
    public final void setShowDuration(boolean showDuration) {
        this.mShowDuration = showDuration;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public final void setShowZoom(boolean showZoom) {
        this.mShowZoom = showZoom;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(78);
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
            // The flags are snapshotted and zeroed under the lock; bits set by setters during the
            // pass wait for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean isSelected = mIsSelected;
        SelectType selectType = mSelectType;
        boolean showDuration = mShowDuration;
        String duration = mDuration;
        int selectedNumber = mSelectedNumber;
        Media media = mMedia;
        boolean showZoom = mShowZoom;
        Uri mediaUri = null;
        boolean selectTypeMulti = false;
        boolean zoomLayoutClickable = false;
        String selectedNumberValue = null;
        String selectedNumberTextAndroidStringEmptyStringValueOfSelectedNumber = null;
        Drawable selectedNumberBackground = null;

        // 0x91 is isSelected, selectedNumber or refresh. The local copy gains 0x200 when the item
        // is selected and 0x100 when it is not, which decides below whether the number must be
        // turned into a string.
        if ((dirtyFlags & 0x91L) != 0) {
            if(isSelected) {
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x100L;
            }
            if((dirtyFlags & 0x81L) != 0) {
                if(isSelected) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
                if ((dirtyFlags & 0x81L) != 0) {
                        // The zoom area is clickable only while the item is not selected.
                        zoomLayoutClickable = !isSelected;
                        // One of two drawable resources, chosen by isSelected, is loaded through
                        // the badge view's context.
                        selectedNumberBackground = AppCompatResources.getDrawable(selectedNumberText.getContext(), isSelected ? 2131230920 : 2131230921);
                }
        }
        if ((dirtyFlags & 0x82L) != 0) {
                // Only MULTI shows the slot 4 frame; any other type, or null, hides it.
                selectTypeMulti = selectType == SelectType.MULTI;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
                    // Null media gives a null Uri to loadImage.
                    mediaUri = (media != null) ? media.getUri() : null;
        }
        // 0x200 was set only when the item is selected, so only then is the number stringified; a
        // selected cell with number 3 gets "3", an unselected one keeps null.
        if ((dirtyFlags & 0x200L) != 0) {
                selectedNumberValue = String.valueOf(selectedNumber);
        }
        // With isSelected false and number 3 the badge text is empty; with true it is "3" from the
        // step above.
        if ((dirtyFlags & 0x91L) != 0) {
                    // read !isSelected ? "" : String.valueOf(selectedNumber)
                    selectedNumberTextAndroidStringEmptyStringValueOfSelectedNumber = (!isSelected) ? "" : selectedNumberValue;
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            DataBindingAdapter.loadImage(this.thumbnail, mediaUri);
        }
        if ((dirtyFlags & 0x88L) != 0) {
            TextViewBindingAdapter.setText(this.durationText, duration);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            // Visibility follows showDuration alone, whether or not a duration string is set.
            this.durationText.setVisibility(DataBindingconversionKt.toVisibility(showDuration));
        }
        if ((dirtyFlags & 0x82L) != 0) {
            this.mboundView1.setVisibility(DataBindingconversionKt.toVisibility(selectTypeMulti));
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.mboundView3.setVisibility(DataBindingconversionKt.toVisibility(isSelected));
            ViewBindingAdapter.setBackground(this.selectedNumberText, selectedNumberBackground);
            this.zoomLayout.setClickable(zoomLayoutClickable);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.selectedNumberText, selectedNumberTextAndroidStringEmptyStringValueOfSelectedNumber);
        }
        if ((dirtyFlags & 0xc0L) != 0) {
            // 0xc0 is showZoom 0x40 plus refresh.
            this.zoomLayout.setVisibility(DataBindingconversionKt.toVisibility(showZoom));
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): isSelected
        flag 1 (0x2L): selectType
        flag 2 (0x4L): showDuration
        flag 3 (0x8L): duration
        flag 4 (0x10L): selectedNumber
        flag 5 (0x20L): media
        flag 6 (0x40L): showZoom
        flag 7 (0x80L): null
        flag 8 (0x100L): !isSelected
        flag 9 (0x200L): isSelected, String.valueOf(selectedNumber)
        flag 10 (0x400L): !isSelected
        flag 11 (0x800L): isSelected
    flag mapping end*/
}
