/*
 * Binds the thumbnail dialog, where a shop item supplies photos to a pager and a close button
 * dismisses the dialog. The page indicator is shown only when there are two or more photos.
 * setItem raises bit 0x1, setDialog 0x2 and invalidateAll 0x4. executeBindings takes and clears
 * those bits, then uses branch bits 0x8 and above on its local copy to record which photo case
 * applies. Whenever the item changes or a full rebind runs, and the photo list is non-null, the
 * pager gets a new adapter.
 */
package com.welmelix.sul.databinding

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import com.welmelix.sul.R
import com.welmelix.sul.adapter.ImageBannerAdapter
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.data.Photo
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.ui.custom.CustomViewPager
import com.welmelix.sul.ui.dialog.ThumbDialog
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

class DialogThumbBindingImpl private constructor(
    view: View?, component: DataBindingComponent?, os: Array<Any?>,
) : DialogThumbBinding(view, os[3] as AppCompatButton?, os[1] as CustomViewPager?,
    os[2] as IndefinitePagerIndicator?, component),
    OnClickListener.Listener {
    /**
     * Only bits 0x1, 0x2 and 0x4 are ever stored here; the higher bits exist only in
     * executeBindings' local copy.
     */
    var mDirtyFlags: Long = -1

    val mCallback: OnClickListener

    constructor(view: View?, component: DataBindingComponent?) : this(
        view,
        component,
        ViewDataBinding.mapBindings(component, view, 4, null, null)
    )

    init {
        buttonClose.setTag(null)
        pagerIndicator.setTag(null)
        viewPager.setTag(null)
        val root: ConstraintLayout = os[0] as ConstraintLayout
        root.setTag(null)
        setRootTag(view)
        mCallback = OnClickListener(this, 1)
        invalidateAll()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }

    override fun invalidateAll() {
        synchronized(this) {
            // Only bit 0x4 is set, but executeBindings tests the mask 0x5, so a full rebind still
            // runs the photo steps.
            mDirtyFlags=4
        }
        requestRebind()
    }

    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        // This layout registers no observable fields, so a field change never marks this binding
        // dirty.
        return false
    }

    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (49 == variableId) {
            setItem(variable as Shop?)
        } else if (30 == variableId) {
            setDialog(variable as ThumbDialog?)
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setItem(Item: Shop?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x1L
        }
        // Notifies under the item's id 49, then schedules a rebind that picks up bit 0x1.
        notifyPropertyChanged(49)
        super.requestRebind()
    }

    override fun setDialog(Dialog: ThumbDialog?) {
        this.mDialog = Dialog
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    public override fun executeBindings() {
        var dirtyFlags: Long
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        val item = mItem
        var photoCollectionPhotosEmpty = false
        var itemPhotos: List<Photo>? = null
        var viewPagerVISIBLEViewPagerGONE = 0
        // Mask 0x5 means the item changed (0x1) or a full rebind is pending (0x4); a change to the
        // dialog alone (0x2) skips all photo work.
        if (dirtyFlags and 0x5L != 0L) {

            // read item.photos
            // read item.photos.empty
            itemPhotos = item?.photos
            // A null item or a null list counts as not empty here, so that case takes the
            // non-empty branch with itemPhotos still null.
            photoCollectionPhotosEmpty = itemPhotos?.isEmpty() ?: false
            if (dirtyFlags and 0x5L != 0L) {
                if (photoCollectionPhotosEmpty) {
                    // 0x10 marks the empty case, while 0x8 marks the non-empty case and enables
                    // the size check below.
                    dirtyFlags = dirtyFlags or 0x10L
                } else {
                    dirtyFlags = dirtyFlags or 0x8L
                }
            }
        }
        var itemPhotosSizeI11 = false
        // The size check runs only after the list was found not empty, so an empty list never
        // reaches it.
        if (dirtyFlags and 0x8L != 0L) {
            // read item.photos.size() == 1
            itemPhotosSizeI11 = itemPhotos != null && itemPhotos.size == 1
        }
        if (dirtyFlags and 0x5L != 0L) {
            // Examples: 0 photos gives empty and GONE; 1 photo gives size 1 and GONE; 3 photos
            // give VISIBLE; a null list makes both tests false and gives VISIBLE.
            val photosEmptyOrSingle = photoCollectionPhotosEmpty || itemPhotosSizeI11
            if (dirtyFlags and 0x5L != 0L) {
                if (photosEmptyOrSingle) {
                    dirtyFlags = dirtyFlags or 0x40L
                } else {
                    dirtyFlags = dirtyFlags or 0x20L
                }
            }
            // the indicator is hidden when there is at most one photo
            viewPagerVISIBLEViewPagerGONE = if (photosEmptyOrSingle) View.GONE else View.VISIBLE
        }
        if (dirtyFlags and 0x4L != 0L) {
            // The close listener is attached only on a full rebind; the dialog is looked up at
            // click time.
            mCallback?.let { buttonClose.setOnClickListener(it) }
        }
        if (dirtyFlags and 0x5L != 0L) {
            pagerIndicator.setVisibility(viewPagerVISIBLEViewPagerGONE)
            // With a null list, the pager keeps whatever adapter it already had.
            if (itemPhotos != null) {
                // A new adapter is built on every qualifying pass, even if the list is the same
                // instance as before.
                viewPager.setAdapter(ImageBannerAdapter(itemPhotos))
            }
        }
    }

    // Listener
    override fun _internalCallbackOnClick(_internalCallbackId: Int, viewClicked: View) {
        // dialog != null
        mDialog?.let {
            when (viewClicked.id) {
                // Allowing state loss lets the dialog close even after its host has saved state,
                // where a plain dismiss would throw.
                R.id.button_close -> {
                    it.dismissAllowingStateLoss()
                }
            }
        }
    }
}
