/*
 * Binds a community list row variant to a CommuContent item, a MapVM, an adapter position and a
 * click handler, with an included ad layout. Setters and observable callbacks OR bits into
 * dirtyFlags and request a rebind. executeBindings then takes the bits under the lock and updates
 * only the groups that are flagged. The item fills the texts and image helpers, and the view model
 * decides whether the ad and rootLayout are shown. The adapter position goes to the ad binding,
 * and taps on contentLayout reach the event holder with the item's contentId.
 */
package com.welmelix.sul.databinding

import android.util.SparseIntArray
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.lifecycle.LifecycleOwner
import com.welmelix.sul.R
import com.welmelix.sul.binding.bindGoneIfEmpty
import com.welmelix.sul.binding.bindImageOrHide
import com.welmelix.sul.binding.bindRelativeTime
import com.welmelix.sul.binding.bindVisibilityFlag
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.ui.vm.MapVM

/**
 * Slots from mapBindings go to the superclass by index, for example os[2] as the ConstraintLayout
 * rootLayout. Slots 0, 1 and 13 are kept in this class.
 */
class ItemCommuNormalMyBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View, os: Array<Any?>) : ItemCommuNormalMyBinding(bindingComponent, root, os[9] as TextView?, os[7] as TextView?, os[5] as ImageView?, os[12] as TextView?, os[2] as ConstraintLayout?, os[11] as TextView?, os[3] as ImageView?, os[6] as ImageView?, os[8] as TextView?, os[10] as TextView?, os[4] as AppCompatImageView?), OnClickListener.Listener {

    /**
     * Maps the inflated tree into 17 slots, using sIncludes for the ad layout and sViewsWithIds
     * for views that have only an id.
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
    // listeners
    val clickListener: OnClickListener

    /**
     * The !! reads assert that each superclass view was mapped. Clearing the tags removes the
     * markers that mapBindings used, and setRootTag links this binding to its root.
     */
    init {
        nameText!!.setTag(null)
        timeText!!.setTag(null)
        avatarImage!!.setTag(null)
        contentText!!.setTag(null)
        rootLayout!!.setTag(null)
        likeCountText!!.setTag(null)
        photoImage!!.setTag(null)
        moreImage!!.setTag(null)
        commentCountText!!.setTag(null)
        shareCountText!!.setTag(null)
        moreButton!!.setTag(null)
        // Slot 13 holds the included ad layout's binding, which is registered as a contained
        // binding.
        googleAdBinding = os[13] as LayoutAdCommuListGoogleadBinding
        setContainedBinding(googleAdBinding)
        (os[0] as LinearLayout).setTag(null)
        contentLayout = os[1] as LinearLayoutCompat
        contentLayout.setTag(null)
        setRootTag(root)
        // listeners
        clickListener = OnClickListener(this, 1)
        // Replaces the initial -1 with a full invalidation, so the first pass sets every view.
        invalidateAll()
    }

    /**
     * Ignored until both the item and the event holder are set. A null contentId throws at the !!
     * assertion.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        val item = mItem
        val eventHolder = mEventHolder
        if (eventHolder != null && item != null) {
            eventHolder.onClick(view, item.contentId!!, contentLayout.getResources().getString(R.string.TYPE_COMMU_REC))
        }
    }

    /**
     * Bit 0x40 appears in every mask in executeBindings, so assigning it alone forces a full
     * refresh. The ad binding is invalidated with it.
     */
    override fun invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x40L
        }
        googleAdBinding.invalidateAll()
        requestRebind()
    }

    /**
     * True while local bits remain or the ad binding has its own pending work.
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
     * Only local field 0, the registered MapVM, is observed.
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
     * Field 0 sets 0x1, field 3 sets 0x10 for ad visibility, and field 20 sets 0x20 for rootLayout
     * visibility. Other fields return false and cause no rebind.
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
        } else if (fieldId == 20) {
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x20L
            }
            return true
        }
        return false
    }

    /**
     * Bits: 49 item 0x2, 38 event holder 0x4, 94 vm 0x1, 5 adapter position 0x8. Any other id
     * returns false and changes nothing.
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
        } else if (38 == variableId) {
            mEventHolder = variable as ItemClickListener?
            synchronized(this) {
                dirtyFlags = dirtyFlags or 0x4L
            }
            notifyPropertyChanged(38)
            super.requestRebind()
        } else if (94 == variableId) {
            // Registering under local id 0 moves observation to this vm, so its field changes
            // reach onChangeVm.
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
                dirtyFlags = dirtyFlags or 0x8L
            }
            notifyPropertyChanged(5)
            super.requestRebind()
        } else {
            variableSet = false
        }
        return variableSet
    }

    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        googleAdBinding.setLifecycleOwner(lifecycleOwner)
    }

    /**
     * Copies and clears dirtyFlags under the lock. Bits 0x80 and above are added only to the local
     * copy to record which branch each condition took.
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
        var item_isDel: String? = null
        var item_crtDt: String? = null
        var item_videoKey: String? = null
        var item_thumbnail: String? = null
        var item_hateCnt: String? = null
        var item_viewCnt: String? = null
        var item_contentTitle: String? = null
        var item_likeCnt: String? = null
        var item_contentText: String? = null
        // Item fields are read only when the item changes or on a full pass. They stay null when
        // no item is bound and reach the helpers below as null.
        if ((flags and 0x42L) != 0L && item != null) {
            item_isDel = item.isDel
            item_crtDt = item.crtDt
            item_videoKey = item.videoKey
            item_thumbnail = item.thumbnail
            item_hateCnt = item.hateCnt
            item_contentTitle = item.contentTitle
            item_likeCnt = item.likeCnt
            item_contentText = item.contentText
            item_viewCnt = item.viewCnt
        }
        var ad_visibility = 0
        var rootLayoutVisibility = 0
        // 0x71 joins the ad group (0x51) and the rootLayout group (0x61).
        if ((flags and 0x71L) != 0L) {
            if ((flags and 0x51L) != 0L) {
                val vm_adPlatform = vm?.adPlatform
                // An exact match on "GoogleAd" shows the ad layout. A null vm or any other
                // platform hides it.
                val vmAdPlatform_AdGoogleAd = vm_adPlatform == "GoogleAd"
                if (vmAdPlatform_AdGoogleAd) {
                    flags = flags or 0x400L
                } else {
                    flags = flags or 0x200L
                }
                ad_visibility = if (!vmAdPlatform_AdGoogleAd) View.GONE else View.VISIBLE
            }
            if ((flags and 0x61L) != 0L) {
                // A null vm or flag counts as false. True hides rootLayout, while false or null
                // shows it.
                val vm_commuCommentVisible = vm?.commuCommentVisible ?: false
                if (vm_commuCommentVisible) {
                    flags = flags or 0x100L
                } else {
                    flags = flags or 0x80L
                }
                rootLayoutVisibility = if (vm_commuCommentVisible) View.GONE else View.VISIBLE
            }
        }
        // Each item field goes to the view that is set here. contentText goes into nameText,
        // hateCnt into contentText, contentTitle into commentCountText and viewCnt into
        // shareCountText, and moreButton shows only for a non-empty videoKey.
        if ((flags and 0x42L) != 0L) {
            TextViewBindingAdapter.setText(nameText, item_contentText)
            bindRelativeTime(timeText, item_crtDt)
            bindGoneIfEmpty(avatarImage, item_isDel, item_videoKey, item_thumbnail)
            TextViewBindingAdapter.setText(contentText, item_hateCnt)
            TextViewBindingAdapter.setText(likeCountText, item_likeCnt)
            bindImageOrHide(photoImage, item_thumbnail, item_isDel)
            bindVisibilityFlag(moreImage, item_isDel)
            TextViewBindingAdapter.setText(commentCountText, item_contentTitle)
            TextViewBindingAdapter.setText(shareCountText, item_viewCnt)
            moreButton.setVisibility(if (item_videoKey != null && item_videoKey.length != 0) View.VISIBLE else View.GONE)
        }
        if ((flags and 0x61L) != 0L) {
            rootLayout.setVisibility(rootLayoutVisibility)
        }
        if ((flags and 0x51L) != 0L) {
            googleAdBinding.getRoot().setVisibility(ad_visibility)
        }
        // Forwards the position when it changes or on a full pass.
        if ((flags and 0x48L) != 0L) {
            googleAdBinding.setAdapterPosition(adapterPosition)
        }
        // The listener is fixed, so it is attached only on the invalidateAll pass.
        if ((flags and 0x40L) != 0L) {
            contentLayout.setOnClickListener(clickListener)
        }
        // Flushes the ad binding after its visibility and position were set.
        ViewDataBinding.executeBindingsOn(googleAdBinding)
    }

    companion object {
        /**
         * Slot 0 includes the ad layout into slot 13. Slots 14 to 16 are views that have ids but
         * no expressions.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(17)
        private val sViewsWithIds: SparseIntArray = SparseIntArray()

        init {
            sIncludes.setIncludes(0, arrayOf<String>("layout_ad_commu_list_googlead"), intArrayOf(13), intArrayOf(R.layout.layout_ad_commu_list_googlead))
            sViewsWithIds.put(R.id.commentCount, 14)
            sViewsWithIds.put(R.id.commentLayout, 15)
            sViewsWithIds.put(R.id.commentIcon, 16)
        }
    }

}
