/*
 * Binds the expanded shop sheet shown on the map. The constructor maps 31 views, clears their tags
 * and requests a full pass. Setters store variables and set dirty bits, and executeBindings turns
 * those bits into view updates. Shop data drives texts, visibilities, chip tags, the icon load,
 * the opening-hours line and the photo pager. The PrefRepo admin flag chooses the shown shop name
 * and whether the first chip appears. All five click listeners forward to the sheet's onClick.
 * mDirtyFlags is read and cleared under this instance's lock; higher bits are only set on a local
 * copy during one pass, to pick branches.
 */
package com.welmelix.sul.databinding

import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.TextViewBindingAdapter

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.welmelix.sul.R
import com.welmelix.sul.adapter.ThumbAdapter
import com.welmelix.sul.binding.bindDistanceKm
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.repo.data.Photo

/**
 * Each superclass view comes from a fixed slot of the mapped-views array. Slot 0 is the root
 * NestedScrollView and slot 14 is the address row kept in this class.
 */
class SheetMapShopExpandBindingImpl private constructor(bindingComponent: DataBindingComponent?, root: View,
        vararg bindings: Any?)
    : SheetMapShopExpandBinding(bindingComponent, root, bindings.get(8) as com.google.android.material.chip.Chip
    ,bindings.get(15) as androidx.appcompat.widget.AppCompatTextView
    ,bindings.get(23) as androidx.appcompat.widget.LinearLayoutCompat
    ,bindings.get(9) as com.google.android.material.card.MaterialCardView
    ,bindings.get(5) as com.google.android.material.chip.Chip
    ,bindings.get(3) as androidx.appcompat.widget.AppCompatTextView
    ,bindings.get(11) as com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
    ,bindings.get(4) as com.google.android.material.chip.Chip
    ,bindings.get(10) as androidx.viewpager.widget.ViewPager
    ,bindings.get(13) as androidx.appcompat.widget.AppCompatTextView
    ,bindings.get(12) as androidx.constraintlayout.widget.ConstraintLayout
    ,bindings.get(7) as com.google.android.material.chip.Chip
    ,bindings.get(6) as com.google.android.material.chip.Chip
    ,bindings.get(1) as androidx.appcompat.widget.AppCompatImageView
    ,bindings.get(16) as androidx.appcompat.widget.AppCompatTextView
    ,bindings.get(28) as androidx.constraintlayout.widget.ConstraintLayout
    ,bindings.get(2) as androidx.appcompat.widget.AppCompatTextView
), com.welmelix.sul.generated.callback.OnClickListener.Listener {
    @JvmField
    var mDirtyFlags: Long
    @JvmField
    val addressLayout: ConstraintLayout
    @JvmField
    val _callback1: com.welmelix.sul.generated.callback.OnClickListener
    @JvmField
    val _callback3: com.welmelix.sul.generated.callback.OnClickListener
    @JvmField
    val _callback2: com.welmelix.sul.generated.callback.OnClickListener
    @JvmField
    val _callback4: com.welmelix.sul.generated.callback.OnClickListener
    @JvmField
    val _callback5: com.welmelix.sul.generated.callback.OnClickListener

    /**
     * Maps 31 views; sViewsWithIds supplies slots 17 to 30 for the views that are found by id
     * alone.
     */
    constructor(view: View, component: DataBindingComponent?) : this(component, view, *ViewDataBinding.mapBindings(component, view, 31, null, sViewsWithIds))
    init{
        this.mDirtyFlags = -0x1L
        (bindings.get(0) as NestedScrollView).setTag(null)
        this.addressLayout = bindings.get(14) as androidx.constraintlayout.widget.ConstraintLayout
        this.addressLayout.setTag(null)
        this.chip1.setTag(null)
        this.addressText.setTag(null)
        this.photoCard.setTag(null)
        this.chip5.setTag(null)
        this.distanceText.setTag(null)
        this.indicator.setTag(null)
        this.chip3.setTag(null)
        this.viewPager.setTag(null)
        this.payText.setTag(null)
        this.payLayout.setTag(null)
        this.chip6.setTag(null)
        this.chip2.setTag(null)
        this.iconImage.setTag(null)
        this.openTimeText.setTag(null)
        this.shopNameText.setTag(null)
        setRootTag(root)
        // listeners
        _callback1 = OnClickListener(this, 1)
        _callback3 = OnClickListener(this, 3)
        _callback2 = OnClickListener(this, 2)
        _callback4 = OnClickListener(this, 4)
        _callback5 = OnClickListener(this, 5)
        invalidateAll()
    }
    override fun invalidateAll() {
        synchronized(this) {
                // 0x40 alone satisfies each of the masks 0x42, 0x4a and 0x62, so the next pass
                // refreshes every bound view and reattaches the listeners.
                mDirtyFlags = 0x40L
        }
        requestRebind()
    }

    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return false
    }
    /**
     * Stores the value only, with no dirty bit and no rebind; executeBindings never reads this
     * value.
     */
    override fun setVmMap(VmMap: com.welmelix.sul.ui.vm.MapVM?) {
        this.mVmMap = VmMap
    }
    /**
     * Dispatches by variable id to the matching setter; false means the id matches none of these
     * six variables.
     */
    public override fun setVariable(variableId: Int, variable: Any?): Boolean  {
        var variableSet = true
        if (49 == variableId) {
            setItem(variable as com.welmelix.sul.repo.data.Shop?)
        }
        else if (71 == variableId) {
            @Suppress("UNCHECKED_CAST") setSec(variable as List<com.welmelix.sul.repo.data.Sec>?)
        }
        else if (38 == variableId) {
            setEventHolder(variable as com.welmelix.sul.impl.ItemClickListener?)
        }
        else if (99 == variableId) {
            setVmMap(variable as com.welmelix.sul.ui.vm.MapVM?)
        }
        else if (75 == variableId) {
            setSheet(variable as com.welmelix.sul.ui.sheet.MapPersistBottomFrag?)
        }
        else if (66 == variableId) {
            setPrefRepo(variable as com.welmelix.sul.repo.pack.PrefRepo?)
        }
        else {
            variableSet = false
        }
            return variableSet
    }

    /**
     * Bit 0x2 is part of every item mask (0x42, 0x4a, 0x62). The setter then notifies observers of
     * property 49 and schedules executeBindings.
     */
    override fun setItem(Item: com.welmelix.sul.repo.data.Shop?) {
        this.mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(49)
        super.requestRebind()
    }
    /**
     * Stored without a dirty bit or a rebind; executeBindings never reads this value.
     */
    override fun setSec(Sec: List<com.welmelix.sul.repo.data.Sec>?) {
        this.mSec = Sec
    }
    /**
     * Bit 0x8 appears only in mask 0x4a, so a new holder rebuilds the photo pager adapter and
     * leaves the other views untouched.
     */
    override fun setEventHolder(EventHolder: com.welmelix.sul.impl.ItemClickListener?) {
        this.mEventHolder = EventHolder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }
    /**
     * Bit 0x10 is in no mask that executeBindings tests; the sheet is read only when a chip is
     * clicked.
     */
    override fun setSheet(Sheet: com.welmelix.sul.ui.sheet.MapPersistBottomFrag?) {
        this.mSheet = Sheet
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(75)
        super.requestRebind()
    }
    /**
     * Bit 0x20 is in mask 0x62, which recomputes the admin flag, the shown name and the first
     * chip's visibility.
     */
    override fun setPrefRepo(PrefRepo: com.welmelix.sul.repo.pack.PrefRepo?) {
        this.mPrefRepo = PrefRepo
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(66)
        super.requestRebind()
    }

    public override fun executeBindings(){
        var dirtyFlags: Long = 0
        synchronized(this) {
            // The bits are taken and cleared under the lock. From here on dirtyFlags is a local
            // copy, and the branches add derived bits to it that steer the later steps.
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0
        }
        // Each variable is copied once, so a setter called during the pass cannot swap a value
        // halfway through.
        val mItem = this.mItem
        val mEventHolder = this.mEventHolder
        val mPrefRepo = this.mPrefRepo
        var mItemPhotos: List<Photo>? = null
        var mItemShopId: String? = null
        var mItemPhotosIsEmpty: Boolean = false
        var mItemPhotosIsEmptyViewGONEViewVISIBLE: Int = 0
        var mItemTempPayText: String? = null
        var mItemAddress: String? = null
        var mItemDistance: String? = null
        var mItemIcon: String? = null
        var mItemTempPayTextViewGONEViewVISIBLE: Int = 0
        var mItemTelViewGONEViewVISIBLE: Int = 0
        var mItemAddressViewGONEViewVISIBLE: Int = 0
        var mItemDistanceViewGONEViewVISIBLE: Int = 0

        // The shop id and photos are needed both for the photo card's visibility (mask 0x42) and
        // for the pager adapter (mask 0x4a).
        if ((dirtyFlags and 0x4aL) != 0L) {
                if (mItem != null) {
                    // read mItem.shopId
                    mItemShopId = mItem.shopId
                    // read mItem.photos
                    mItemPhotos = mItem.photos
                }
            if ((dirtyFlags and 0x42L) != 0L) {
                if (mItemPhotos != null) {
                    // read mItem.photos.isEmpty()
                    mItemPhotosIsEmpty = mItemPhotos.isEmpty()
                }
                // Of the bits set here, only 0x200 (photos present) is read later, where it
                // enables the single-photo test for the page indicator.
                if((dirtyFlags and 0x42L) != 0L) {
                    if(mItemPhotosIsEmpty) {
                            dirtyFlags = dirtyFlags or 0x100400L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x80200L
                    }
                }

                if (mItemPhotosIsEmpty) {
                        mItemPhotosIsEmptyViewGONEViewVISIBLE = View.GONE
                }
                else {
                        mItemPhotosIsEmptyViewGONEViewVISIBLE = View.VISIBLE
                }
            }
            // TextUtils.isEmpty treats null and "" alike, so each of the four rows hides in both
            // cases. A null item leaves all four strings null and hides all four rows.
            if ((dirtyFlags and 0x42L) != 0L) {
                var mItemTel: String? = null
                if (mItem != null) {
                    // read mItem.tempPayText
                    mItemTempPayText = mItem.tempPayText
                    // read mItem.tel
                    mItemTel = mItem.tel
                    // read mItem.address
                    mItemAddress = mItem.address
                    // read mItem.distance
                    mItemDistance = mItem.distance
                    // read mItem.icon
                    mItemIcon = mItem.icon
                }

                // read TextUtils.isEmpty(mItem.tempPayText)
                val mItemTempPayTextViewMItemTempPayText = TextUtils.isEmpty(mItemTempPayText)
                // read TextUtils.isEmpty(mItem.tel)
                val mItemTelViewMItemTel = TextUtils.isEmpty(mItemTel)
                // read TextUtils.isEmpty(mItem.address)
                val mItemAddressViewMItemAddress = TextUtils.isEmpty(mItemAddress)
                // read TextUtils.isEmpty(mItem.distance)
                val mItemDistanceViewMItemDistance = TextUtils.isEmpty(mItemDistance)
                if((dirtyFlags and 0x42L) != 0L) {
                    if(mItemTempPayTextViewMItemTempPayText) {
                            dirtyFlags = dirtyFlags or 0x100L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x80L
                    }
                }
                if((dirtyFlags and 0x42L) != 0L) {
                    if(mItemTelViewMItemTel) {
                            dirtyFlags = dirtyFlags or 0x1000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x800L
                    }
                }
                if((dirtyFlags and 0x42L) != 0L) {
                    if(mItemAddressViewMItemAddress) {
                            dirtyFlags = dirtyFlags or 0x1000000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x800000L
                    }
                }
                if((dirtyFlags and 0x42L) != 0L) {
                    if(mItemDistanceViewMItemDistance) {
                            dirtyFlags = dirtyFlags or 0x40000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0x20000L
                    }
                }

                mItemTempPayTextViewGONEViewVISIBLE = if (mItemTempPayTextViewMItemTempPayText) View.GONE else View.VISIBLE
                mItemTelViewGONEViewVISIBLE = if (mItemTelViewMItemTel) View.GONE else View.VISIBLE
                mItemAddressViewGONEViewVISIBLE = if (mItemAddressViewMItemAddress) View.GONE else View.VISIBLE
                mItemDistanceViewGONEViewVISIBLE = if (mItemDistanceViewMItemDistance) View.GONE else View.VISIBLE
            }
        }

        // read mPrefRepo.isAdmin
        var mPrefRepoIsAdmin: Boolean = false
        // The admin flag defaults to false when the repo is null. 0x14000 (admin) requests the
        // bracketed name and the temp checks; 0xa000 (not admin) requests the plain name through
        // 0x8000.
        if ((dirtyFlags and 0x62L) != 0L) {
                if (mPrefRepo != null) {
                    mPrefRepoIsAdmin = mPrefRepo.isAdmin
                }
                if((dirtyFlags and 0x62L) != 0L) {
                    if(mPrefRepoIsAdmin) {
                            dirtyFlags = dirtyFlags or 0x14000L
                    }
                    else {
                            dirtyFlags = dirtyFlags or 0xa000L
                    }
                }
        }

        var mItemShopName: String? = null
        var mItemTemp: String? = null
        var mItemTempShopName: String? = null
        var mItemTempIs1: Boolean = false
        // Runs only when the admin step set 0x4000, 0x8000 or 0x10000. Both paths need shopName
        // (0x18000), but only the admin path reads isTemp (0x14000).
        if ((dirtyFlags and 0x1c000L) != 0L) {
            if ((dirtyFlags and 0x18000L) != 0L && mItem != null) {
                // read mItem.shopName
                mItemShopName = mItem.shopName
            }
            if ((dirtyFlags and 0x14000L) != 0L) {
                if (mItem != null) {
                    // read mItem.isTemp
                    mItemTemp = mItem.isTemp
                }
                if ((dirtyFlags and 0x10000L) != 0L) {
                    // read ("(" + mItem.isTemp + ")") + mItem.shopName
                    mItemTempShopName = "(" + mItemTemp + ")" + mItemShopName
                }
                if ((dirtyFlags and 0x4000L) != 0L) {
                    // read mItem.isTemp.equals("1")
                    mItemTempIs1 = mItemTemp != null && mItemTemp == "1"
                    // 0x400000 marks isTemp equal to "1" and 0x200000 marks that it is not, which
                    // allows the test for "2" further down.
                    if (mItemTempIs1) {
                        dirtyFlags = dirtyFlags or 0x400000L
                    }
                    else {
                        dirtyFlags = dirtyFlags or 0x200000L
                    }
                }
            }
        }

        // the page indicator is hidden when there is at most one photo
        var mItemPhotosAtMostOne: Boolean = (dirtyFlags and 0x200L) != 0L && mItemPhotos != null && mItemPhotos.size == 1
        var mItemPhotosAtMostOneViewGONEViewVISIBLE: Int = 0
        // The indicator is GONE for zero or one photo and VISIBLE for two or more.
        if ((dirtyFlags and 0x42L) != 0L) {
            if (mItemPhotosIsEmpty) {
                mItemPhotosAtMostOne = true
            }
            if (mItemPhotosAtMostOne) {
                dirtyFlags = dirtyFlags or 0x10000000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x8000000L
            }
            mItemPhotosAtMostOneViewGONEViewVISIBLE = if (mItemPhotosAtMostOne) View.GONE else View.VISIBLE
        }
        // read mPrefRepo.isAdmin ? ("(" + mItem.isTemp + ")" + mItem.shopName) : mItem.shopName
        val mItemShownShopName: String? = if ((dirtyFlags and 0x62L) != 0L) (if (mPrefRepoIsAdmin) mItemTempShopName else mItemShopName) else null

        // The isTemp chain is true for "1". Otherwise 0x200000 allows a test for "2", and if that
        // also fails, 0x20000000 allows a test for "3". When the admin path (0x4000) did not run,
        // both flags are forced false.
        var mItemTempIs1Or2: Boolean = (dirtyFlags and 0x200000L) != 0L && mItemTemp != null && mItemTemp == "2"
        if ((dirtyFlags and 0x4000L) != 0L) {
            if (mItemTempIs1) {
                mItemTempIs1Or2 = true
            }
            if (mItemTempIs1Or2) {
                dirtyFlags = dirtyFlags or 0x40000000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x20000000L
            }
        }
        else {
            mItemTempIs1Or2 = false
        }
        var mItemTempIs1To3: Boolean = (dirtyFlags and 0x20000000L) != 0L && mItemTemp != null && mItemTemp == "3"
        if ((dirtyFlags and 0x4000L) != 0L) {
            if (mItemTempIs1Or2) {
                mItemTempIs1To3 = true
            }
        }
        else {
            mItemTempIs1To3 = false
        }
        // the first chip is only shown to admins for temp values "1" to "3"
        var mPrefRepoIsAdminViewVISIBLEViewGONE: Int = 0
        // For example, an admin with isTemp "3" has 0x4000 set: the "1" and "2" tests fail and the
        // "3" test passes, so chip1 is VISIBLE. A non-admin always gets GONE.
        if ((dirtyFlags and 0x62L) != 0L) {
            if (!mPrefRepoIsAdmin) {
                mItemTempIs1To3 = false
            }
            if (mItemTempIs1To3) {
                dirtyFlags = dirtyFlags or 0x4000000L
            }
            else {
                dirtyFlags = dirtyFlags or 0x2000000L
            }
            mPrefRepoIsAdminViewVISIBLEViewGONE = if (!mItemTempIs1To3) View.GONE else View.VISIBLE
        }

        // Under item or full changes, every chip except the unbound chip4 takes the current item
        // as its tag, which is null when there is no item. Texts and row visibilities come from
        // the values computed above.
        if ((dirtyFlags and 0x42L) != 0L) {
            this.addressLayout.setVisibility(mItemAddressViewGONEViewVISIBLE)
            this.chip1.setTag(mItem)
            TextViewBindingAdapter.setText(this.addressText, mItemAddress)
            this.photoCard.setVisibility(mItemPhotosIsEmptyViewGONEViewVISIBLE)
            this.chip5.setTag(mItem)
            this.chip5.setVisibility(mItemTelViewGONEViewVISIBLE)
            bindDistanceKm(this.distanceText, mItemDistance)
            this.distanceText.setVisibility(mItemDistanceViewGONEViewVISIBLE)
            this.indicator.setVisibility(mItemPhotosAtMostOneViewGONEViewVISIBLE)
            this.chip3.setTag(mItem)
            TextViewBindingAdapter.setText(this.payText, mItemTempPayText)
            this.payLayout.setVisibility(mItemTempPayTextViewGONEViewVISIBLE)
            this.chip6.setTag(mItem)
            this.chip2.setTag(mItem)

            // loads the shop icon with a placeholder drawable
            val iconImage = this.iconImage
            // No request is made for a null or empty icon, so the image view keeps whatever it
            // showed before.
            if (mItemIcon != null && mItemIcon.length != 0) {
                // Coil's shared loader runs the request asynchronously and writes the result into
                // the view; the placeholder shows until the image arrives, with a crossfade.
                val loader: ImageLoader = Coil.imageLoader(iconImage.getContext())
                val builder = ImageRequest.Builder(iconImage.getContext())
                builder.data(mItemIcon)
                builder.target(iconImage)
                builder.crossfade(true)
                builder.placeholder(R.drawable.placeholder_shop_image)
                loader.enqueue(builder.build())
            }

            // opening hours followed by the open weekdays
            val openTimeText = this.openTimeText
            val openTimeLayout: View = this.openTimeLayout
            // With a null item, both hours views keep their previous text and visibility.
            if (mItem != null) {
                val openDt = mItem.openDt
                var weekText = ""
                // The time starts empty without an open time, gains " ~ " if either bound is set,
                // and then appends the close time. For example, "09:00" and "18:00" give "09:00 ~
                // 18:00", an open time alone gives "09:00 ~ ", and a close time alone gives " ~
                // 18:00".
                var timeText: String = if (openDt == null || openDt.length == 0) "" else (mItem.openDt ?: "")
                val openDt2 = mItem.openDt
                if (!(openDt2 == null || openDt2.length == 0) || !mItem.closeDt.isNullOrEmpty()) {
                    timeText = timeText + " ~ "
                }
                val closeDt = mItem.closeDt
                if (closeDt != null && closeDt.length != 0) {
                    timeText = timeText + (mItem.closeDt ?: "")
                }
                // Both hours views hide only when neither bound is set.
                if (timeText.length == 0) {
                    openTimeText.setVisibility(View.GONE)
                    openTimeLayout.setVisibility(View.GONE)
                }
                else {
                    openTimeText.setVisibility(View.VISIBLE)
                    // Exactly "00:00 ~ 00:00" is replaced by the 24-hour string resource; any
                    // other text is shown as is.
                    val shownTime: String = if (timeText == "00:00 ~ 00:00") openTimeText.getContext().getResources().getString(R.string.open_24h) else timeText
                    val context = openTimeText.getContext()
                    // optWeek0 to optWeek6 are read as Monday to Sunday flags equal to "1". The
                    // full week, Monday to Saturday and Monday to Friday each give a bracketed
                    // range, and they are tested from longest to shortest so the widest match
                    // wins.
                    if (mItem.optWeek0 == "1" && mItem.optWeek1 == "1"
                            && mItem.optWeek2 == "1" && mItem.optWeek3 == "1"
                            && mItem.optWeek4 == "1" && mItem.optWeek5 == "1"
                            && mItem.optWeek6 == "1") {
                        weekText = "(" + context.getString(R.string.unit_mon) + " - " + context.getString(R.string.unit_sun) + ")"
                    }
                    else if (mItem.optWeek0 == "1" && mItem.optWeek1 == "1"
                            && mItem.optWeek2 == "1" && mItem.optWeek3 == "1"
                            && mItem.optWeek4 == "1" && mItem.optWeek5 == "1") {
                        weekText = "(" + context.getString(R.string.unit_mon) + " - " + context.getString(R.string.unit_sat) + ")"
                    }
                    else if (mItem.optWeek0 == "1" && mItem.optWeek1 == "1"
                            && mItem.optWeek2 == "1" && mItem.optWeek3 == "1"
                            && mItem.optWeek4 == "1") {
                        weekText = "(" + context.getString(R.string.unit_mon) + " - " + context.getString(R.string.unit_fri) + ")"
                    }
                    else {
                        // Otherwise each open day is appended with a trailing comma, except
                        // Sunday, which adds none.
                        if (mItem.optWeek0 == "1") {
                            weekText = "" + context.getString(R.string.unit_mon) + ","
                        }
                        if (mItem.optWeek1 == "1") {
                            weekText = weekText + context.getString(R.string.unit_tue) + ","
                        }
                        if (mItem.optWeek2 == "1") {
                            weekText = weekText + context.getString(R.string.unit_wed) + ","
                        }
                        if (mItem.optWeek3 == "1") {
                            weekText = weekText + context.getString(R.string.unit_thu) + ","
                        }
                        if (mItem.optWeek4 == "1") {
                            weekText = weekText + context.getString(R.string.unit_fri) + ","
                        }
                        if (mItem.optWeek5 == "1") {
                            weekText = weekText + context.getString(R.string.unit_sat) + ","
                        }
                        if (mItem.optWeek6 == "1") {
                            weekText = weekText + context.getString(R.string.unit_sun)
                        }
                    }
                    // A trailing comma is dropped and the list is bracketed: Monday and Thursday
                    // give "(Mon,Thu)" in the resource names. A list ending in Sunday has no
                    // trailing comma and is used unbracketed, and an empty list adds nothing.
                    if (weekText.length > 0) {
                        val lastChar = weekText.substring(weekText.length - 1, weekText.length)
                        if (lastChar == ",") {
                            weekText = "(" + weekText.substring(0, weekText.length - 1) + ")"
                        }
                    }
                    // The weekday text follows the time directly, with no separator.
                    openTimeText.setText(shownTime + weekText)
                    openTimeLayout.setVisibility(View.VISIBLE)
                }
            }
        }
        // Listeners are attached only on the full invalidate, so the setters never reattach them.
        if ((dirtyFlags and 0x40L) != 0L) {
            this.chip3.setOnClickListener(this._callback1)
            this.chip5.setOnClickListener(this._callback2)
            this.chip1.setOnClickListener(this._callback5)
            this.chip2.setOnClickListener(this._callback3)
            this.chip6.setOnClickListener(this._callback4)
        }
        // The first chip's visibility and the shop name both depend on the admin flag, so they
        // refresh together under mask 0x62.
        if ((dirtyFlags and 0x62L) != 0L) {
            this.chip1.setVisibility(mPrefRepoIsAdminViewVISIBLEViewGONE)
            TextViewBindingAdapter.setText(this.shopNameText, mItemShownShopName)
        }
        // The pager gets a new adapter only when there are photos and a non-empty shop id;
        // otherwise it keeps its previous adapter.
        if ((dirtyFlags and 0x4aL) != 0L) {
            val photoPager = this.viewPager
            val photoCard = this.photoCard
            if (mItemPhotos != null && !mItemPhotos.isEmpty() && mItemShopId != null && mItemShopId.length != 0) {
                photoPager.setAdapter(ThumbAdapter(mItemPhotos, mItemShopId, mEventHolder, photoCard))
            }
        }
    }
    /**
     * All five source ids pass the clicked view to the same sheet handler, so the view is the only
     * thing that tells the chips apart. Nothing happens while no sheet is set.
     */
    override fun _internalCallbackOnClick(sourceId: Int, view: View) {
        when (sourceId) {
            1  -> {
                val sheet = mSheet
                if (sheet != null) {
                    sheet.onClick(view)
                }
            }
            2  -> {
                val sheet = mSheet
                if (sheet != null) {
                    sheet.onClick(view)
                }
            }
            3  -> {
                val sheet = mSheet
                if (sheet != null) {
                    sheet.onClick(view)
                }
            }
            4  -> {
                val sheet = mSheet
                if (sheet != null) {
                    sheet.onClick(view)
                }
            }
            5  -> {
                val sheet = mSheet
                if (sheet != null) {
                    sheet.onClick(view)
                }
            }
        }
    }

    /**
     * Only local field 0, the map view model, is observed, and only its field 0 sets bit 0x1. No
     * mask in executeBindings includes 0x1.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> {
                return onChangeVmMap(`object` as com.welmelix.sul.ui.vm.MapVM?, fieldId)
            }
        }
        return false
    }
    private fun onChangeVmMap(VmMap: com.welmelix.sul.ui.vm.MapVM?, fieldId: Int): Boolean {
        when (fieldId) {
            0 -> {
                synchronized(this) {
                    mDirtyFlags = mDirtyFlags or 0x1L
                }
                return true
            }
        }
        return false
    }

    companion object {

        @JvmField
        val sViewsWithIds: android.util.SparseIntArray?
        init {
                sViewsWithIds = SparseIntArray()
                sViewsWithIds!!.put(R.id.chip4, 17)
                sViewsWithIds!!.put(R.id.r_dest, 18)
                sViewsWithIds!!.put(R.id.distanceTv, 19)
                sViewsWithIds!!.put(R.id.icon, 20)
                sViewsWithIds!!.put(R.id.t_interval, 21)
                sViewsWithIds!!.put(R.id.imageCount, 22)
                sViewsWithIds!!.put(R.id.layout_operate_second, 23)
                sViewsWithIds!!.put(R.id.layout_intro, 24)
                sViewsWithIds!!.put(R.id.t_concept, 25)
                sViewsWithIds!!.put(R.id.cons_cate1, 26)
                sViewsWithIds!!.put(R.id.img_cate1, 27)
                sViewsWithIds!!.put(R.id.txt_cate1, 28)
                sViewsWithIds!!.put(R.id.txt_pay, 29)
                sViewsWithIds!!.put(R.id.keyword_rec, 30)
        }
    }
}
