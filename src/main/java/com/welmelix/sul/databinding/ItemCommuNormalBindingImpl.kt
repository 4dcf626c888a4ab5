/*
 * Binds one community list row to a CommuContent item, a MapVM, an adapter position and a click
 * handler, and it drives an included ad layout. Setters and observable callbacks only OR bits into
 * dirtyFlags and request a rebind. executeBindings later takes those bits under the lock and
 * updates only the view groups whose bits are set. The item fills the texts, counts, images and
 * author name, and the view model decides owner styling and whether the ad is shown. The adapter
 * position goes to the ad binding, and taps on contentLayout reach the event holder with the
 * item's contentId.
 */
package com.welmelix.sul.databinding

import com.welmelix.sul.R

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.welmelix.sul.binding.bindGoneIfEmpty
import com.welmelix.sul.binding.bindImageOrHide
import com.welmelix.sul.binding.bindRelativeTime
import com.welmelix.sul.binding.bindVisibilityFlag
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.ui.vm.MapVM

/**
 * os holds the views that mapBindings found, indexed by binding slot. The superclass receives them
 * by slot, for example os[10] as its first TextView, while slots 0, 1, 6 and 14 are kept in this
 * class.
 */
class ItemCommuNormalBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : ItemCommuNormalBinding(bindingComponent, root, os[10] as TextView?, os[8] as TextView?, os[4] as ImageView?, os[13] as TextView?, os[7] as TextView?, os[12] as TextView?, os[2] as ImageView?, os[5] as ImageView?, os[9] as TextView?, os[11] as TextView?, os[3] as AppCompatImageView?), OnClickListener.Listener {

    /**
     * mapBindings walks the inflated tree into 17 slots, using sIncludes for the included ad
     * layout and sViewsWithIds for views that have an id but no expression.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, ViewDataBinding.mapBindings(component, view, 17, sIncludes, sViewsWithIds))

    // bit set of pending binding updates
    var dirtyFlags: Long = -1L
    // views
    val googleAdBinding: LayoutAdCommuListGoogleadBinding
    /**
     * Click target whose Resources also supply the type string passed on a tap.
     */
    val contentLayout: LinearLayoutCompat
    /**
     * Shows the photo count as "+N" and is hidden when the count is empty or "0".
     */
    val photoCountView: TextView
    // listeners
    val clickListener: OnClickListener

    /**
     * The !! reads assert that each superclass view was mapped. Clearing each tag removes the
     * marker that mapBindings used to find the view, and setRootTag links this binding to its
     * root.
     */
    init {
        contentTextView!!.setTag(null)
        timeView!!.setTag(null)
        avatarImage!!.setTag(null)
        hateCountView!!.setTag(null)
        nameText!!.setTag(null)
        likeCountView!!.setTag(null)
        photoImage!!.setTag(null)
        moreImage!!.setTag(null)
        titleText!!.setTag(null)
        viewCountText!!.setTag(null)
        videoIcon!!.setTag(null)
        // Slot 14 holds the child binding of the included ad layout, which is registered here as a
        // contained binding.
        googleAdBinding = os[14] as LayoutAdCommuListGoogleadBinding
        setContainedBinding(googleAdBinding)
        (os[0] as LinearLayout).setTag(null)
        contentLayout = os[1] as LinearLayoutCompat
        contentLayout.setTag(null)
        photoCountView = os[6] as TextView
        photoCountView.setTag(null)
        setRootTag(root)
        // listeners
        clickListener = OnClickListener(this, 1)
        // Replaces the initial -1 with the full-refresh bit, so the first pass fills every view
        // and attaches the listener.
        invalidateAll()
    }

    /**
     * Does nothing until both an item and an event holder are bound. contentId is asserted
     * non-null, so a tap on an item without one throws.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        val item = mItem
        val eventHolder = mEventHolder
        if (eventHolder != null && item != null) {
            eventHolder.onClick(view, item.contentId!!, contentLayout.getResources().getString(R.string.TYPE_COMMU_REC))
        }
    }

    /**
     * Assigns 0x40 instead of ORing it in. That bit is part of every mask in executeBindings, so
     * it alone forces a full pass. The included ad binding is invalidated with it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        googleAdBinding.invalidateAll()
        requestRebind()
    }

    /**
     * Reports pending work if any local bit is set or if the ad binding still has bits of its own.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (dirtyFlags != 0L) {
                return true
            }
        }
        if (googleAdBinding.hasPendingBindings()) {
            return true
        }
        return false
    }

    /**
     * Local field 0 is the MapVM registered in setVariable. Changes from any other source return
     * false.
     */
    override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVm(`object` as MapVM?, fieldId)
            }
        }
        return false
    }

    /**
     * Field 0, a whole-object change, sets 0x1. Field 3 sets 0x10, which feeds the ad group, and
     * field 89 sets 0x20, which feeds the name group. Returning false means the change needs no
     * rebind.
     */
    private fun onChangeVm(Vm: MapVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            return true
        } else if (fieldId == 3) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x10L
            }
            return true
        } else if (fieldId == 89) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Each accepted id sets one bit: 49 item 0x2, 94 vm 0x1, 5 adapter position 0x4, 38 event
     * holder 0x8. Any other id changes nothing and returns false.
     */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        var variableSet = true
        if (49 == variableId) {
            mItem = variable as CommuContent?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x2L
            }
            notifyPropertyChanged(49)
            super.requestRebind()
        } else if (94 == variableId) {
            // Registering under local id 0 moves observation from the previous vm to this one, so
            // its field changes arrive through onFieldChange.
            val vm = variable as MapVM?
            updateRegistration(0, vm)
            mVm = vm
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x1L
            }
            notifyPropertyChanged(94)
            super.requestRebind()
        } else if (5 == variableId) {
            // The value must be a non-null Int, because the cast throws on null.
            mAdapterPosition = variable as Int
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else if (38 == variableId) {
            mEventHolder = variable as ItemClickListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x8L
            }
            notifyPropertyChanged(38)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    /**
     * Passes the same owner to the included ad binding.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        googleAdBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Copies and clears dirtyFlags under the lock. The local copy is then extended with bits 0x80
     * and above, which record the branch each condition took so later steps reuse the result.
     */
    protected override fun executeBindings() {
        var flags = 0L
        synchronized(this) {
            flags = dirtyFlags
            dirtyFlags = 0L
        }
        val item: CommuContent? = mItem
        val vm: MapVM? = mVm
        val adapterPosition = mAdapterPosition
        var item_photoCnt_isEmpty = false
        var photoCountText: String? = null
        var item_userId: String? = null
        var item_crtDt: String? = null
        var item_hateCnt: String? = null
        var item_isDel: String? = null
        var item_likeCnt: String? = null
        var item_contentText: String? = null
        var item_contentTitle: String? = null
        var item_viewCnt: String? = null
        var item_photoCnt: String? = null
        var item_videoKey: String? = null
        var item_thumbnail: String? = null
        // Item values are read when the item, the vm or vm field 89 changed, because the owner
        // check needs item.userId on either side.
        if ((flags and 0x63L) != 0L) {
            if ((flags and 0x42L) != 0L) {
                if (item != null) {
                    item_isDel = item.isDel
                    item_crtDt = item.crtDt
                    item_hateCnt = item.hateCnt
                    item_likeCnt = item.likeCnt
                    item_contentText = item.contentText
                    item_photoCnt = item.photoCnt
                    item_videoKey = item.videoKey
                    item_thumbnail = item.thumbnail
                    item_contentTitle = item.contentTitle
                    item_viewCnt = item.viewCnt
                }
                // Example: photoCnt "3" gives the text "+3" and sets 0x8000, while an empty or
                // null count sets 0x10000 instead.
                item_photoCnt_isEmpty = TextUtils.isEmpty(item_photoCnt)
                photoCountText = "+" + item_photoCnt
                if (item_photoCnt_isEmpty) {
                    flags = flags or 0x10000L
                } else {
                    flags = flags or 0x8000L
                }
            }
            item_userId = item?.userId
        }
        var is_owner = false
        var name_text_color = 0
        var ad_visibility = 0
        // 0x73 joins the name group (0x63) and the ad group (0x51).
        if ((flags and 0x73L) != 0L) {
            if ((flags and 0x63L) != 0L) {
                // The row counts as the owner's only when the vm has a userId equal to the item's.
                // For example, "u1" against "u1" gives the owner colour and label, while a null vm
                // userId never matches.
                val vm_userId = vm?.userId
                if (vm_userId != null) {
                    is_owner = vm_userId == item_userId
                } else {
                    is_owner = false
                }
                if (is_owner) {
                    // 0x500 marks the owner branch. 0x280 marks the non-owner branch, and its 0x80
                    // part enables the deleted-author check below.
                    flags = flags or 0x500L
                } else {
                    flags = flags or 0x280L
                }
                name_text_color = ViewDataBinding.getColorFromResource(nameText, if (is_owner) R.color.nickname_owner else R.color.nickname_text)
            }
            if ((flags and 0x51L) != 0L) {
                val vm_adPlatform = vm?.adPlatform
                // The match is exact and case-sensitive. A null vm or platform counts as a
                // mismatch and sets the ad layout to GONE.
                val isGoogleAd = vm_adPlatform == "GoogleAd"
                if (isGoogleAd) {
                    flags = flags or 0x4000L
                } else {
                    flags = flags or 0x2000L
                }
                ad_visibility = if (!isGoogleAd) View.GONE else View.VISIBLE
            }
        }
        var item_isDeleted = false
        // Reached only for non-owners. When isDel is "1", the author name is replaced by the
        // anonymous nickname.
        if ((flags and 0x80L) != 0L) {
            if (item != null) {
                item_isDel = item.isDel
            }
            item_isDeleted = item_isDel == "1"
            if (item_isDeleted) {
                flags = flags or 0x40000L
            } else {
                flags = flags or 0x20000L
            }
        }
        // Hides the count when it is present but exactly "0", and the empty case is added below.
        // So "" and "0" both give GONE, while "12" stays visible.
        var hide_photo_count = (flags and 0x8000L) != 0L && item_photoCnt == "0"
        var photo_count_visibility = 0
        if ((flags and 0x42L) != 0L) {
            if (item_photoCnt_isEmpty) {
                hide_photo_count = true
            }
            if (hide_photo_count) {
                flags = flags or 0x1000L
            } else {
                flags = flags or 0x800L
            }
            photo_count_visibility = if (hide_photo_count) View.GONE else View.VISIBLE
        }
        // item.userName is read only for a non-owner whose item is not deleted (bit 0x20000).
        var item_userName: String? = if ((flags and 0x20000L) != 0L && item != null) item.userName else null
        // For owners the name is cleared here, because the owner label replaces it below.
        if ((flags and 0x80L) != 0L) {
            if (item_isDeleted) {
                item_userName = nameText.getResources().getString(R.string.anonymous_nickname)
            }
        } else {
            item_userName = null
        }
        // Owners get the owner label, and everyone else gets the user name or the anonymous
        // nickname.
        val name_text: String? = if ((flags and 0x63L) != 0L) {
            if (is_owner) nameText.getResources().getString(R.string.owner_label_me) else item_userName
        } else {
            null
        }
        // Item-driven views refresh only when the item changes or on a full pass. The binding
        // helpers handle visibility and images from isDel, videoKey and thumbnail.
        if ((flags and 0x42L) != 0L) {
            TextViewBindingAdapter.setText(contentTextView, item_contentText)
            bindRelativeTime(timeView, item_crtDt)
            bindGoneIfEmpty(avatarImage, item_isDel, item_videoKey, item_thumbnail)
            TextViewBindingAdapter.setText(hateCountView, item_hateCnt)
            TextViewBindingAdapter.setText(likeCountView, item_likeCnt)
            bindImageOrHide(photoImage, item_thumbnail, item_isDel)
            bindVisibilityFlag(moreImage, item_isDel)
            TextViewBindingAdapter.setText(titleText, item_contentTitle)
            TextViewBindingAdapter.setText(viewCountText, item_viewCnt)
            videoIcon.setVisibility(if (item_videoKey != null && item_videoKey.length != 0) View.VISIBLE else View.GONE)
            TextViewBindingAdapter.setText(photoCountView, photoCountText)
            photoCountView.setVisibility(photo_count_visibility)
        }
        if ((flags and 0x63L) != 0L) {
            // Text and colour are set together, so a switch between owner and non-owner updates
            // both.
            TextViewBindingAdapter.setText(nameText, name_text)
            nameText.setTextColor(name_text_color)
        }
        if ((flags and 0x51L) != 0L) {
            googleAdBinding.getRoot().setVisibility(ad_visibility)
        }
        // The position reaches the ad binding when the position changes or on a full pass.
        if ((flags and 0x44L) != 0L) {
            googleAdBinding.setAdapterPosition(adapterPosition)
        }
        // The listener never changes, so it is attached only on the invalidateAll pass.
        if ((flags and 0x40L) != 0L) {
            contentLayout.setOnClickListener(clickListener)
        }
        // Runs the ad binding's pending work in the same pass, after its visibility and position
        // were set.
        ViewDataBinding.executeBindingsOn(googleAdBinding)
    }

    companion object {
        /**
         * Slot 0, the root, includes the ad layout, whose binding lands in slot 14.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf<String>("layout_ad_commu_list_googlead"), intArrayOf(14), intArrayOf(R.layout.layout_ad_commu_list_googlead))
            // Slots 15 and 16 are views that have ids but no expressions, and they are not kept as
            // fields.
            sViewsWithIds.put(R.id.item_commu_normal_v0295, 15)
            sViewsWithIds.put(R.id.item_commu_normal_v027b, 16)
        }
    }

}
