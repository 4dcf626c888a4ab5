/*
 * Binds the image-fit dialog: a photo list fills a pager through a new ImageBannerAdapter and
 * decides whether the page indicator shows, and the action button dismisses the dialog. setDialog
 * and setPhotos set dirty bits 0x1 and 0x2 and request a rebind, while invalidateAll sets 0x4.
 * executeBindings copies and clears the bits, then writes only the affected views. Nothing is
 * observed, so onFieldChange never reports a change.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.view.View
import androidx.appcompat.widget.AppCompatButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.welmelix.sul.adapter.ImageBannerAdapter
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.data.Photo
import com.welmelix.sul.ui.custom.CustomViewPager
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator

/**
 * Slot 0 is the root, and slots 1 to 3 are the pager, the indicator and the action button.
 */
class DialogImageFitBindingImpl private constructor(view: View, component: DataBindingComponent?, bindings: Array<Any?>) : DialogImageFitBinding(view, bindings[3] as AppCompatButton?, bindings[1] as CustomViewPager?, bindings[2] as IndefinitePagerIndicator?, component), OnClickListener.Listener {
    // Bit set of bindings that still need to be refreshed
    var dirtyFlags = -1L
    /**
     * The only click callback, position 1, attached to the action button.
     */
    val _mCallback1: OnClickListener

    constructor(view: View, component: DataBindingComponent?) : this(view, component, ViewDataBinding.mapBindings(component, view, 4, null, null))

    /**
     * Clears the bound views' tags and builds the callback before invalidateAll, so the first pass
     * can attach it.
     */
    init {
        pageIndicator.setTag(null)
        viewPager.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        actionButton.setTag(null)
        setRootTag(view)
        _mCallback1 = OnClickListener(this, 1)
        invalidateAll()
    }

    /**
     * Ignores the position and dismisses only if a dialog is bound and the clicked view has the
     * action button's id. The dialog is read at click time, so bit 0x1 drives no view update.
     */
    override fun _internalCallbackOnClick(position: Int, obj: View) {
        val currentDialog: DialogFragment? = mDialog
        if (currentDialog != null && obj.getId() == R.id.image_fit_action_button) {
            currentDialog.dismissAllowingStateLoss()
        }
    }

    /**
     * Copies and clears the flags under the lock, so a change during the pass marks the next one.
     */
    override fun executeBindings() {
        var localDirtyFlags: Long
        synchronized(this) {
            localDirtyFlags = dirtyFlags
            dirtyFlags = 0L
        }
        val currentPhotos: List<Photo>? = mPhotos
        // 0x6 covers a new photo list (0x2) and a full refresh (0x4).
        val photosFlags = localDirtyFlags and 0x6
        var visibility = 0
        var isImagesEmpty: Boolean
        if (photosFlags != 0L) {
            if (currentPhotos != null) {
                // A null list counts as not empty here.
                isImagesEmpty = currentPhotos.isEmpty()
            } else {
                isImagesEmpty = false
            }
            if (photosFlags != 0L) {
                if (isImagesEmpty) {
                    localDirtyFlags = localDirtyFlags or 0x10
                } else {
                    localDirtyFlags = localDirtyFlags or 0x8
                }
            }
        } else {
            isImagesEmpty = false
        }
        // The indicator is hidden when there is no image or only one
        var hideIndicator = true
        // A single image is possible only on the non-empty branch bit 0x8, and a null list is
        // never single.
        val isSingleImage = (localDirtyFlags and 0x8) != 0L && currentPhotos != null && currentPhotos.size == 1
        val indicatorFlags = localDirtyFlags and 0x6
        if (indicatorFlags != 0L) {
            // Example: a null list is neither empty nor single, so the indicator shows. An empty
            // list keeps hideIndicator true, one photo hides it, and three photos show it.
            if (!isImagesEmpty) {
                hideIndicator = isSingleImage
            }
            if (indicatorFlags != 0L) {
                if (hideIndicator) {
                    localDirtyFlags = localDirtyFlags or 0x40
                } else {
                    localDirtyFlags = localDirtyFlags or 0x20
                }
            }
            if (hideIndicator) {
                // 8 is View.GONE; otherwise it stays 0, View.VISIBLE.
                visibility = 8
            }
        }
        if ((0x6L and localDirtyFlags) != 0L) {
            pageIndicator.setVisibility(visibility)
            if (currentPhotos != null) {
                // Each new list gets a new adapter; a null list leaves the current adapter in
                // place.
                viewPager.setAdapter(ImageBannerAdapter(currentPhotos))
            }
        }
        if ((localDirtyFlags and 0x4) != 0L) {
            // The listener is attached only on a full refresh, which init triggers.
            actionButton.setOnClickListener(_mCallback1)
        }
    }

    /**
     * Bit 0x1 is set, but no mask in executeBindings tests it.
     */
    override fun setDialog(dialog: ImageFitDialog?) {
        this.mDialog = dialog
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x1
        }
        notifyPropertyChanged(30)
        super.requestRebind()
    }

    /**
     * Bit 0x2 refreshes the pager and the indicator.
     */
    override fun setPhotos(list: List<Photo?>?) {
        mPhotos = list
        synchronized(this) {
            dirtyFlags = dirtyFlags or 0x2
        }
        notifyPropertyChanged(65)
        super.requestRebind()
    }

    /**
     * 30 and 65 route to the matching setter; any other id returns false.
     */
    override fun setVariable(variableId: Int, value: Any?): Boolean {
        var result = true
        if (30 == variableId) {
            setDialog(value as ImageFitDialog?)
        } else if (65 == variableId) {
            setPhotos(value as List<Photo?>?)
        } else {
            result = false
        }
        return result
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags == 0L) {
                return false
            }
        }
        return true
    }

    /**
     * Replaces the flags with 0x4, which both masks in executeBindings contain.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x4
        }
        super.requestRebind()
    }

    /**
     * No object is registered for observation, so there is never a change to report.
     */
    override fun onFieldChange(localFieldId: Int, localFieldBinding: Any?, fieldId: Int): Boolean {
        return false
    }
}
