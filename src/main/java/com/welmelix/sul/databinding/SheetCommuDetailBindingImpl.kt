/*
 * Fills a bottom-sheet layout from a thread result item, a MapVM, a FragmentActivity, a
 * CommuPersistBottomFrag, a comment count and an optional ItemClickListener. Each setter records
 * its dirty bit under a lock and requests a rebind. executeBindings then takes and clears the
 * bits, works out the deleted, owner and media states, and writes only to the views whose inputs
 * changed. Clicks on six views come back through numbered OnClickListener callbacks and all go to
 * the sheet's onClick. The included sheet-line binding shares this binding's lifecycle owner and
 * has its bindings executed at the end of every pass.
 */
package com.welmelix.sul.databinding

import android.graphics.drawable.Drawable
import android.text.Html
import android.text.TextUtils
import android.util.SparseIntArray
import android.view.View
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingComponent
import androidx.databinding.ViewDataBinding
import androidx.databinding.adapters.Converters
import androidx.databinding.adapters.ImageViewBindingAdapter
import androidx.databinding.adapters.TextViewBindingAdapter
import androidx.databinding.adapters.ViewBindingAdapter
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewpager.widget.ViewPager

import coil.Coil
import coil.ImageLoader
import coil.request.ImageRequest

import com.google.android.material.card.MaterialCardView
import com.google.android.material.imageview.ShapeableImageView
import com.welmelix.sul.adapter.CommuThumbAdapter
import com.welmelix.sul.binding.bindRelativeTime
import com.welmelix.sul.generated.callback.OnClickListener
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.welmelix.sul.ui.vm.MapVM
import com.rbrooks.indefinitepagerindicator.IndefinitePagerIndicator
import com.welmelix.sul.R

/**
 * Takes the 29-slot array built by mapBindings and casts each slot to the view type the base class
 * expects. Slot 19 holds the included LayoutSheetLineBinding. Slots 0, 1 and 16 are not passed to
 * the base class; the init block reads them itself.
 */
class SheetCommuDetailBindingImpl private constructor(
    bindingComponent: DataBindingComponent?, root: View, bindings: Array<Any?>
) : SheetCommuDetailBinding(
    bindingComponent, root, bindings[25] as FrameLayout, bindings[2] as ImageView, bindings[27] as LinearLayout,
    bindings[28] as EditText, bindings[26] as LinearLayout, bindings[17] as ConstraintLayout,
    bindings[18] as ImageView, bindings[12] as TextView, bindings[15] as TextView, bindings[14] as TextView,
    bindings[7] as ImageView, bindings[22] as ImageView, bindings[9] as MaterialCardView,
    bindings[11] as IndefinitePagerIndicator, bindings[10] as ViewPager, bindings[3] as ShapeableImageView,
    bindings[6] as TextView, bindings[20] as NestedScrollView, bindings[8] as TextView, bindings[13] as TextView,
    bindings[5] as TextView, bindings[4] as TextView, bindings[19] as LayoutSheetLineBinding
), OnClickListener.Listener {
    // Dirty bits: 0x1 sheetLine, 0x2 vmMap, 0x4 item, 0x8 activity, 0x10 sheet, 0x20 commentCnt,
    // 0x80 eventHolder, 0x100 vmMap property change, 0x200 full rebind
    var mDirtyFlags: Long = -1L
    /**
     * Slot 1 is the view that holds the included sheet-line layout; executeBindings sets its
     * background colour from the deleted state.
     */
    val contentLayout2: LinearLayout
    /**
     * Slot 16 shows the comment-count label followed by the count in brackets.
     */
    val commentCountView: TextView
    /**
     * There is one forwarder per clickable view, and each carries a fixed id that
     * _internalCallbackOnClick receives: button 1, reportText 2, menuIcon 3, likeCountView 4,
     * hateCountView 5, actionIcon 6.
     */
    val mCallback40: OnClickListener
    val mCallback41: OnClickListener
    val mCallback38: OnClickListener
    val mCallback42: OnClickListener
    val mCallback43: OnClickListener
    val mCallback39: OnClickListener

    /**
     * mapBindings walks the root view and fills 29 slots: views with binding tags, the include
     * described by sIncludes, and the id-only views listed in sViewsWithIds.
     */
    constructor(root: View, bindingComponent: DataBindingComponent?) : this(
        bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, sIncludes, sViewsWithIds)
    )

    /**
     * mapBindings found the bound views by their tags, so each of those tags is reset to null here
     * once the view is held in a field.
     */
    init {
        button.setTag(null)
        contentLayout.setTag(null)
        actionIcon.setTag(null)
        contentTextView.setTag(null)
        hateCountView.setTag(null)
        likeCountView.setTag(null)
        menuIcon.setTag(null)
        photoCard.setTag(null)
        pageIndicator.setTag(null)
        photoPager.setTag(null)
        profileImage.setTag(null)
        reportText.setTag(null)
        titleTextView.setTag(null)
        viewCountView.setTag(null)
        dateTextView.setTag(null)
        nicknameView.setTag(null)
        (bindings[0] as ConstraintLayout).setTag(null)
        contentLayout2 = bindings[1] as LinearLayout
        contentLayout2.setTag(null)
        commentCountView = bindings[16] as TextView
        commentCountView.setTag(null)
        // Links the included binding to this one, so that its rebind requests are handled through
        // this binding.
        setContainedBinding(sheetLine)
        // Stores this binding on the root view, so the binding can later be looked up from that
        // view.
        setRootTag(root)
        // listeners
        mCallback40 =
            OnClickListener(this, 3)
        mCallback41 =
            OnClickListener(this, 4)
        mCallback38 =
            OnClickListener(this, 2)
        mCallback42 =
            OnClickListener(this, 5)
        mCallback43 =
            OnClickListener(this, 6)
        mCallback39 =
            OnClickListener(this, 1)
        // Replaces the initial -1 flags with only the full-rebind bit.
        invalidateAll()
    }

    /**
     * Ids 1 to 6 all do the same thing: they pass the clicked view to the sheet's onClick, and the
     * sheet tells the views apart. mSheet is read at click time, so a later setSheet takes effect
     * without attaching the listeners again. A click is dropped while the sheet is null, and
     * unknown ids are ignored.
     */
    override fun _internalCallbackOnClick(sourceId: Int, sourceView: View) {
        when (sourceId) {
            1 -> {
                val sheet: CommuPersistBottomFrag? = mSheet
                if (sheet != null) {
                    sheet.onClick(sourceView)
                }
            }
            2 -> {
                val sheet_1: CommuPersistBottomFrag? = mSheet
                if (sheet_1 != null) {
                    sheet_1.onClick(sourceView)
                }
            }
            3 -> {
                val sheet_2: CommuPersistBottomFrag? = mSheet
                if (sheet_2 != null) {
                    sheet_2.onClick(sourceView)
                }
            }
            4 -> {
                val sheet_3: CommuPersistBottomFrag? = mSheet
                if (sheet_3 != null) {
                    sheet_3.onClick(sourceView)
                }
            }
            5 -> {
                val sheet_4: CommuPersistBottomFrag? = mSheet
                if (sheet_4 != null) {
                    sheet_4.onClick(sourceView)
                }
            }
            6 -> {
                val sheet_5: CommuPersistBottomFrag? = mSheet
                if (sheet_5 != null) {
                    sheet_5.onClick(sourceView)
                }
            }
            else -> {
            }
        }
    }

    /**
     * Works out every derived value first and only then writes to the views. Each block is gated
     * by a mask of input bits or by a bit that an earlier block set during this same pass.
     */
    public override fun executeBindings() {
        var dirtyFlags = 0L
        // The bits are copied and cleared under the lock. A setter that runs during the pass
        // therefore leaves its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags
            mDirtyFlags = 0L
        }
        val item = mItem
        val activity = mActivity
        val commentCnt = mCommentCnt
        val eventHolder = mEventHolder
        val vmMap = mVmMap
        var drawable: Drawable?
        var contentBackgroundColor: Int
        var photosEmpty: Boolean
        var itemUserId: String?
        var viewCnt: String?
        var videoKey: String?
        var lineBackgroundColor: Int
        var hateCnt: String?
        var crtDt: String?
        var contentText: String?
        var contentTitle: String?
        var deleted: Boolean
        var userPhoto: String?
        var selectedDotColor: Int
        var likeCnt: String?
        var del: String?
        var photoKey: List<String>?
        if ((dirtyFlags and 0x39eL) != 0L) {
            // Only an item change or a full rebind re-reads the item's texts and recomputes the
            // colours and icon that depend on the deleted state.
            val itemFlags = dirtyFlags and 0x204L
            if (itemFlags != 0L) {
                if (item != null) {
                    del = item.isDel
                    likeCnt = item.likeCnt
                    userPhoto = item.userPhoto
                    contentTitle = item.contentTitle
                    crtDt = item.crtDt
                    hateCnt = item.hateCnt
                    contentText = item.contentText
                    viewCnt = item.viewCnt
                } else {
                    del = null
                    likeCnt = null
                    userPhoto = null
                    contentTitle = null
                    crtDt = null
                    hateCnt = null
                    contentText = null
                    viewCnt = null
                }
                // Only the exact string "1" counts as deleted. For example, "0", "true" or a null
                // isDel all give deleted = false.
                deleted = if (del != null) del == "1" else false
                if (itemFlags != 0L) {
                    if (deleted) {
                        // These bits lie above the input bits. They only record which branch was
                        // taken in this pass, and later checks in the same pass read bits like
                        // them.
                        dirtyFlags = dirtyFlags or 0x80a000800L
                    } else {
                        dirtyFlags = dirtyFlags or 0x405000400L
                    }
                }
                if ((dirtyFlags and 0x40000000L) != 0L) {
                    if (deleted) {
                        dirtyFlags = dirtyFlags or 0x2000L
                    } else {
                        dirtyFlags = dirtyFlags or 0x1000L
                    }
                }
                // For example, a deleted item gets ic_commu_action_deleted, the page_dot colours
                // for the selected dot and the content background, and content_bg_deleted behind
                // the line. Otherwise the item gets ic_commu_action, join_code_text,
                // content_bg_other and white.
                drawable = AppCompatResources.getDrawable(
                    actionIcon.context, if (deleted) R.drawable.ic_commu_action_deleted else R.drawable.ic_commu_action
                )
                if (deleted) {
                    selectedDotColor = ViewDataBinding.getColorFromResource(pageIndicator, R.color.page_dot)
                } else {
                    selectedDotColor = ViewDataBinding.getColorFromResource(pageIndicator, R.color.join_code_text)
                }
                lineBackgroundColor = ViewDataBinding.getColorFromResource(
                    contentLayout2, if (deleted) R.color.content_bg_deleted else R.color.white
                )
                contentBackgroundColor = if (deleted) ViewDataBinding.getColorFromResource(
                    contentLayout, R.color.page_dot
                ) else ViewDataBinding.getColorFromResource(contentLayout, R.color.content_bg_other)
            } else {
                drawable = null
                del = null
                likeCnt = null
                userPhoto = null
                contentTitle = null
                crtDt = null
                hateCnt = null
                contentText = null
                viewCnt = null
                selectedDotColor = 0
                lineBackgroundColor = 0
                deleted = false
                contentBackgroundColor = 0
            }
            // 0x29c covers item, activity, sheet, eventHolder and the full rebind, which are the
            // inputs of the pager adapter built near the end.
            if ((dirtyFlags and 0x29cL) != 0L) {
                if (item != null) {
                    photoKey = item.photoKey
                    videoKey = item.videoKey
                } else {
                    photoKey = null
                    videoKey = null
                }
                val photoFlags = dirtyFlags and 0x204L
                if (photoFlags != 0L) {
                    // Only a non-null empty list sets photosEmpty. A null photoKey counts as not
                    // empty, which leaves the photo card visible.
                    photosEmpty = if (photoKey != null) photoKey.isEmpty() else false
                    if (photoFlags != 0L) {
                        if (photosEmpty) {
                            dirtyFlags = dirtyFlags or 0x200000000L
                        } else {
                            dirtyFlags = dirtyFlags or 0x100000000L
                        }
                    }
                } else {
                    photosEmpty = false
                }
            } else {
                photoKey = null
                videoKey = null
                photosEmpty = false
            }
            // The item's userId is kept for the ownership comparison below.
            itemUserId = if (item != null) item.userId else null
        } else {
            hateCnt = null
            contentText = null
            userPhoto = null
            drawable = null
            photoKey = null
            likeCnt = null
            itemUserId = null
            del = null
            crtDt = null
            contentTitle = null
            videoKey = null
            viewCnt = null
            selectedDotColor = 0
            contentBackgroundColor = 0
            photosEmpty = false
            deleted = false
            lineBackgroundColor = 0
        }
        // For example, commentCnt "3" gives the label followed by "(3)". A null count is joined in
        // as the text "null" by string concatenation.
        val commentCountText: String? = if ((dirtyFlags and 0x220L) != 0L) {
            commentCountView.resources.getString(R.string.comment_count_label) + "(" + commentCnt + ")"
        } else {
            null
        }
        // 0x306 covers vmMap, item, the vmMap property change and the full rebind, which are the
        // inputs that decide ownership.
        val ownerFlags = dirtyFlags and 0x306L
        val isOwner: Boolean
        val menuVisibility: Int
        val reportVisibility: Int
        if (ownerFlags != 0L) {
            val userId: String? = if (vmMap != null) vmMap.userId else null
            // The viewer is the owner only when vmMap is non-null, its userId is non-null and that
            // userId equals the item's userId. For example, userId "u1" against item userId "u1"
            // gives true, while a null vmMap gives false.
            isOwner = if (userId != null) userId == itemUserId else false
            if (ownerFlags != 0L) {
                if (isOwner) {
                    // The owner branch adds 0x80220000. The non-owner branch adds 0x40110000,
                    // whose 0x40000000 bit turns on the deleted and nickname handling below.
                    dirtyFlags = dirtyFlags or 2149711872L
                } else {
                    dirtyFlags = dirtyFlags or 1074855936L
                }
            }
            // Owners see the menu icon but not the report text. Everyone else sees the report text
            // but not the menu icon.
            reportVisibility = if (isOwner) View.GONE else View.VISIBLE
            menuVisibility = if (!isOwner) View.GONE else View.VISIBLE
        } else {
            isOwner = false
            reportVisibility = 0
            menuVisibility = 0
        }
        // Runs only for non-owners. It re-reads isDel and then sets 0x1000 when the post is not
        // deleted or 0x2000 when it is, which tells the nickname line whether to read userName.
        if ((dirtyFlags and 0x40000000L) != 0L) {
            if (item != null) {
                del = item.isDel
            }
            if (del != null) {
                deleted = del == "1"
            }
            if ((dirtyFlags and 0x204L) != 0L) {
                if (deleted) {
                    dirtyFlags = dirtyFlags or 0x80a000800L
                } else {
                    dirtyFlags = dirtyFlags or 0x405000400L
                }
            }
            if ((dirtyFlags and 0x40000000L) != 0L) {
                if (deleted) {
                    dirtyFlags = dirtyFlags or 0x2000L
                } else {
                    dirtyFlags = dirtyFlags or 0x1000L
                }
            }
        }
        var noMedia: Boolean
        // 0x200000000 is set only when the photo list is a non-null empty list. In that case
        // noMedia becomes true only if videoKey is also null or empty.
        if ((dirtyFlags and 0x200000000L) != 0L) {
            noMedia = TextUtils.isEmpty(videoKey)
            if ((dirtyFlags and 0x400000L) != 0L) {
                if (noMedia) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
        } else {
            noMedia = false
        }
        val cardFlags = dirtyFlags and 0x204L
        val cardVisibility: Int
        // The card ends up hidden only when photoKey is an empty list and videoKey is empty. For
        // example, [] with null gives GONE, ["a"] with null gives VISIBLE, and a null photoKey
        // gives VISIBLE.
        if (cardFlags != 0L) {
            // the card is hidden only when there are neither photos nor a video
            if (!photosEmpty) {
                noMedia = false
            }
            if (cardFlags != 0L) {
                if (noMedia) {
                    // Hiding the card adds 0x808000. Showing it adds 0x404000, which contains the
                    // 0x400000 bit that turns on the media count below.
                    dirtyFlags = dirtyFlags or 8421376L
                } else {
                    dirtyFlags = dirtyFlags or 4210688L
                }
            }
            cardVisibility = if (noMedia) View.GONE else View.VISIBLE
        } else {
            noMedia = false
            cardVisibility = 0
        }
        // Reached only when the card is shown, because 0x400000 comes from the branch where the
        // card is visible.
        val mediaFlags = dirtyFlags and 0x400000L
        var hideIndicator: Boolean
        // Counts the photos plus one for a video and hides the indicator only when the total is 1.
        // For example, one photo with no video gives 1 and the indicator is hidden. Two photos, or
        // one photo with a video, gives 2 and it is shown. A null photoKey with no video gives 0
        // and it is also shown.
        if (mediaFlags != 0L) {
            val noVideo = TextUtils.isEmpty(videoKey)
            if (mediaFlags != 0L) {
                if (noVideo) {
                    dirtyFlags = dirtyFlags or 0x80000L
                } else {
                    dirtyFlags = dirtyFlags or 0x40000L
                }
            }
            // a single photo or video needs no page indicator
            hideIndicator = (if (photoKey != null) photoKey.size else 0) + (if (noVideo) 0 else 1) == 1
        } else {
            hideIndicator = false
        }
        // userName is read only when 0x1000 was set, which happens for a non-owner viewing a post
        // that is not deleted.
        var nickname: String? = if ((dirtyFlags and 0x1000L) != 0L && item != null) item.userName else null
        // A non-owner viewing a deleted post gets the anonymous nickname. For an owner the
        // nickname is cleared, because the owner label replaces it.
        if ((dirtyFlags and 0x40000000L) != 0L) {
            if (deleted) {
                nickname = nicknameView.resources.getString(R.string.anonymous_nickname)
            }
        } else {
            nickname = null
        }
        val indicatorFlags = dirtyFlags and 0x204L
        val indicatorVisibility: Int
        // A hidden card also hides the indicator, whatever the media count gave.
        if (indicatorFlags != 0L) {
            if (noMedia) {
                hideIndicator = true
            }
            if (indicatorFlags != 0L) {
                if (hideIndicator) {
                    dirtyFlags = dirtyFlags or 536870912L
                } else {
                    dirtyFlags = dirtyFlags or 268435456L
                }
            }
            indicatorVisibility = if (hideIndicator) View.GONE else View.VISIBLE
        } else {
            indicatorVisibility = 0
        }
        val nameFlags = dirtyFlags and 0x306L
        // For example, an owner sees the owner_label_me string, a non-owner of a deleted post sees
        // anonymous_nickname, and any other viewer sees the item's userName.
        val displayName: String? = if (nameFlags != 0L) {
            if (isOwner) nicknameView.resources.getString(R.string.owner_label_me) else nickname
        } else {
            null
        }
        // These steps run only on a full rebind: the listeners are attached, and the report text
        // is built by parsing an HTML string resource.
        if ((dirtyFlags and 0x200L) != 0L) {
            button.setOnClickListener(mCallback39)
            actionIcon.setOnClickListener(mCallback43)
            hateCountView.setOnClickListener(mCallback42)
            likeCountView.setOnClickListener(mCallback41)
            menuIcon.setOnClickListener(mCallback40)
            reportText.setOnClickListener(mCallback38)
            TextViewBindingAdapter.setText(
                reportText, Html.fromHtml(reportText.resources.getString(R.string.reply_label))
            )
        }
        // Item texts, colours, the icon and the visibility of the card and indicator are written
        // only when the item changed or on a full rebind.
        if ((dirtyFlags and 0x204L) != 0L) {
            ViewBindingAdapter.setBackground(contentLayout, Converters.convertColorToDrawable(contentBackgroundColor))
            ImageViewBindingAdapter.setImageDrawable(actionIcon, drawable)
            TextViewBindingAdapter.setText(contentTextView, contentText)
            TextViewBindingAdapter.setText(hateCountView, hateCnt)
            TextViewBindingAdapter.setText(likeCountView, likeCnt)
            menuIcon.setTag(mItem)
            photoCard.setVisibility(cardVisibility)
            pageIndicator.setVisibility(indicatorVisibility)
            pageIndicator.setSelectedDotColor(selectedDotColor)
            // a deleted post shows the placeholder instead of the author's photo
            if (del == "1") {
                deletedView.setVisibility(View.VISIBLE)
                profileImage.setVisibility(View.GONE)
            } else {
                deletedView.setVisibility(View.GONE)
                profileImage.setVisibility(View.VISIBLE)
                // Coil loads the image asynchronously into profileImage with a crossfade, and a
                // new request is queued on every item pass for a post that is not deleted.
                val loader: ImageLoader = Coil.imageLoader(profileImage.context)
                val builder = ImageRequest.Builder(profileImage.context)
                builder.data(userPhoto)
                builder.target(profileImage)
                builder.crossfade(true)
                loader.enqueue(builder.build())
            }
            TextViewBindingAdapter.setText(titleTextView, contentTitle)
            TextViewBindingAdapter.setText(viewCountView, viewCnt)
            bindRelativeTime(dateTextView, crtDt)
            ViewBindingAdapter.setBackground(contentLayout2, Converters.convertColorToDrawable(lineBackgroundColor))
        }
        // This uses the same mask as the ownership block, so the menu and report visibility and
        // the shown name change together.
        if (nameFlags != 0L) {
            menuIcon.setVisibility(menuVisibility)
            reportText.setVisibility(reportVisibility)
            TextViewBindingAdapter.setText(nicknameView, displayName)
        }
        if ((dirtyFlags and 0x29cL) != 0L) {
            // A new adapter is built whenever the item, activity, sheet or eventHolder changes, or on a
            // full rebind; setAdapter replaces the old one.
            // The sheet takes the thumbnail clicks when no other holder is set; nothing is built
            // before the activity is bound.
            val holder = eventHolder ?: mSheet
            if (activity != null && holder != null) photoPager.setAdapter(CommuThumbAdapter(activity, videoKey, photoKey, holder))
        }
        // The comment-count text changes only on a commentCnt change or a full rebind.
        if ((dirtyFlags and 0x220L) != 0L) {
            TextViewBindingAdapter.setText(commentCountView, commentCountText)
        }
        // Runs without checking any flag, so pending changes in the included sheet line are
        // applied in the same pass as this binding.
        ViewDataBinding.executeBindingsOn(sheetLine)
    }

    /**
     * The setters follow one pattern: store the value, OR in the value's own bit under the lock,
     * notify observers of its property id, and schedule executeBindings. The activity bit 0x8 only
     * rebuilds the pager adapter.
     */
    override fun setActivity(Activity: FragmentActivity?) {
        mActivity = Activity
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x8L
        }
        notifyPropertyChanged(2)
        super.requestRebind()
    }

    /**
     * The 0x20 bit is tested only by the comment-count masks.
     */
    override fun setCommentCnt(CommentCnt: String?) {
        mCommentCnt = CommentCnt
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x20L
        }
        notifyPropertyChanged(14)
        super.requestRebind()
    }

    /**
     * The 0x4 bit is part of every input mask, so a new item recomputes texts, colours, ownership,
     * visibility and the pager adapter.
     */
    override fun setItem(Item: CommuThreadGETResult?) {
        mItem = Item
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x4L
        }
        notifyPropertyChanged(49)
        super.requestRebind()
    }

    /**
     * Reports this binding's own pending bits first and then falls back to the included sheet-line
     * binding.
     */
    override fun hasPendingBindings(): Boolean {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true
            }
        }
        return sheetLine.hasPendingBindings()
    }

    /**
     * Only stores the repository. It sets no dirty bit and requests no rebind, so the views are
     * not refreshed.
     */
    override fun setPrefRepo(prefRepo: PrefRepo?) {
        mPrefRepo = prefRepo
    }

    /**
     * The assignment discards any other pending bits. This is enough because 0x200 is in each
     * input mask (0x39e, 0x204, 0x29c, 0x220, 0x306), so every view is recomputed. The included
     * binding is invalidated as well.
     */
    override fun invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x200L
        }
        sheetLine.invalidateAll()
        requestRebind()
    }

    /**
     * The 0x10 bit rebuilds the pager adapter, where the sheet is used when no eventHolder is set.
     * Click routing reads mSheet only at click time.
     */
    override fun setSheet(Sheet: CommuPersistBottomFrag?) {
        mSheet = Sheet
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x10L
        }
        notifyPropertyChanged(75)
        super.requestRebind()
    }

    /**
     * Registers the MapVM as observed under local id 1, so that its change notifications come back
     * through onFieldChange. A new call replaces the earlier registration.
     */
    override fun setVmMap(VmMap: MapVM?) {
        updateRegistration(1, VmMap)
        mVmMap = VmMap
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x2L
        }
        notifyPropertyChanged(99)
        super.requestRebind()
    }

    /**
     * Local id 0 goes to the sheet-line handler and local id 1 to the MapVM handler. A true result
     * tells the data binding runtime that this binding is dirty and needs a rebind.
     */
    public override fun onFieldChange(localFieldId: Int, `object`: Any?, fieldId: Int): Boolean {
        when (localFieldId) {
            0 -> return onChangeSheetLine(
                `object` as LayoutSheetLineBinding?, fieldId
            )
            1 -> return onChangeVmMap(
                `object` as MapVM?, fieldId
            )
        }
        return false
    }

    private fun onChangeSheetLine(Sheet: LayoutSheetLineBinding?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x1L
            }
            return true
        }
        return false
    }

    /**
     * Field id 0 means the whole MapVM changed and sets the vmMap bit. Field id 89 sets only
     * 0x100, which re-runs the ownership and name logic but does not re-read item-driven views.
     */
    private fun onChangeVmMap(VmMap: MapVM?, fieldId: Int): Boolean {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x2L
            }
            return true
        } else if (fieldId == 89) {
            synchronized(this) {
                mDirtyFlags = mDirtyFlags or 0x100L
            }
            return true
        }
        return false
    }

    /**
     * The included binding is given the same lifecycle owner, so observers in both layouts follow
     * one lifecycle.
     */
    override fun setLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
        super.setLifecycleOwner(lifecycleOwner)
        sheetLine.setLifecycleOwner(lifecycleOwner)
    }

    /** Its 0x80 bit rebuilds the pager adapter. */
    override fun setEventHolder(EventHolder: ItemClickListener?) {
        mEventHolder = EventHolder
        synchronized(this) {
            mDirtyFlags = mDirtyFlags or 0x80L
        }
        notifyPropertyChanged(38)
        super.requestRebind()
    }

    /** Returns false for ids this layout does not declare. */
    override fun setVariable(variableId: Int, variable: Any?): Boolean {
        // Each id here matches the one the matching setter passes to notifyPropertyChanged. Id 66
        // is the exception: it stores prefRepo directly, with no dirty bit and no rebind.
        if (49 == variableId) {
            setItem(variable as CommuThreadGETResult?)
        } else if (2 == variableId) {
            setActivity(variable as FragmentActivity?)
        } else if (75 == variableId) {
            setSheet(variable as CommuPersistBottomFrag?)
        } else if (14 == variableId) {
            setCommentCnt(variable as String?)
        } else if (66 == variableId) {
            mPrefRepo = variable as PrefRepo?
        } else if (38 == variableId) {
            setEventHolder(variable as ItemClickListener?)
        } else {
            if (99 != variableId) {
                return false
            }
            setVmMap(variable as MapVM?)
        }
        return true
    }

    companion object {
        /**
         * The include sits inside the view in slot 1, and its binding is placed into slot 19 of
         * the 29 slots.
         */
        private val sIncludes: ViewDataBinding.IncludedLayouts = ViewDataBinding.IncludedLayouts(29)
        @JvmField
        val sViewsWithIds: SparseIntArray = SparseIntArray()

        /**
         * These ids belong to views that have no binding expressions. The ids let mapBindings
         * place those views into slots 20 to 28.
         */
        init {
            sIncludes.setIncludes(
                1, arrayOf("layout_sheet_line"), intArrayOf(19), intArrayOf(R.layout.layout_sheet_line)
            )
            sViewsWithIds.put(R.id.sheet_commu_detail_scrollView, 20)
            sViewsWithIds.put(R.id.sheet_commu_detail_v0116, 21)
            sViewsWithIds.put(R.id.sheet_commu_detail_likeIcon, 22)
            sViewsWithIds.put(R.id.sheet_commu_detail_v011a, 23)
            sViewsWithIds.put(R.id.sheet_commu_detail_v0114, 24)
            sViewsWithIds.put(R.id.sheet_commu_detail_frameLayout, 25)
            sViewsWithIds.put(R.id.sheet_commu_detail_footerLayout, 26)
            sViewsWithIds.put(R.id.sheet_commu_detail_headerLayout, 27)
            sViewsWithIds.put(R.id.sheet_commu_detail_commentInput, 28)
        }
    }
}
