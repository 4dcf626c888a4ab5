/*
 * Drives a persistent map-community bottom sheet with a collapsed layout and an expanded layout.
 * The expanded layout holds six pages, and toggleVisible switches between them by code: 0
 * nickname, 1 cluster list, 2 my posts, 3 write form, 4 bounds list, 5 thread detail.
 * onViewCreated binds every layout to this fragment and the shared MapVM, then waits for the small
 * write-screen map. Clicks arrive in onClick keyed by view id, and posts, edits, likes and
 * comments are handed to MapVM by assigning DTOs to its event fields. The draft state (photo
 * paths, video, edit flag, edited comment id) is shared by the write and detail pages, and
 * clearOnCollapse wipes it each time the sheet collapses.
 */
package com.welmelix.sul.model.cluster

import android.Manifest
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Rect
import android.graphics.Typeface
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import androidx.annotation.IdRes
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.maps.android.ktx.awaitMap
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.gun0912.tedpermission.provider.TedPermissionProvider
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.databinding.ItemCommuCameraImgBinding
import com.welmelix.sul.databinding.ItemCommuReplyBinding
import com.welmelix.sul.databinding.SheetCommuBoundsListExpandBinding
import com.welmelix.sul.databinding.SheetCommuClusterListExpandBinding
import com.welmelix.sul.databinding.SheetCommuCollapseBinding
import com.welmelix.sul.databinding.SheetCommuDetailBinding
import com.welmelix.sul.databinding.SheetCommuExpandBinding
import com.welmelix.sul.databinding.SheetCommuMyExpandBinding
import com.welmelix.sul.databinding.SheetCommuNicknameBinding
import com.welmelix.sul.databinding.SheetCommuWriteBinding
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.model.AdPosition
import com.welmelix.sul.repo.data.CommuComment
import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.repo.dto.commu.CommuCommentPOST
import com.welmelix.sul.repo.dto.commu.CommuCommentPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadLikePUT
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.welmelix.sul.ui.dialog.ThumbDialog
import com.welmelix.sul.ui.sheet.CommuCommentDeleteSheet
import com.welmelix.sul.ui.sheet.CommuReportSheet
import com.welmelix.sul.ui.sheet.CommuThreadDeleteSheet
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.utils.DUtils
import com.welmelix.sul.utils.file.URIPathHelper
import com.skydoves.powermenu.MenuAnimation
import com.skydoves.powermenu.PowerMenu
import com.skydoves.powermenu.PowerMenuItem
import gun0912.tedimagepicker.builder.TedImagePicker
import gun0912.tedimagepicker.builder.type.MediaType
import id.zelory.compressor.Compressor
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber

/**
 * Gives the base sheet the collapse and expand layouts, used here as collapseBinding and
 * expandBinding, together with bottomSheetBehavior, expand and collapse. ItemClickListener is
 * implemented only to open the thumb dialog.
 */
class CommuPersistBottomFrag :
    CommuPersistBottomSheetFrag<SheetCommuCollapseBinding, SheetCommuExpandBinding>(
        R.layout.sheet_commu_collapse,
        R.layout.sheet_commu_expand
    ), ItemClickListener {

    /**
     * Assigned only after awaitMap returns in loadGoogleMap. commuWrite, the thread edit menu and
     * the write button all read it, so calling them earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var googleMap: GoogleMap
    private var curMarker: Marker? = null
    internal val vmMap: MapVM by activityViewModel()
    internal val vmMain: MainVM by activityViewModel()
    private val prefRepo by lazy { PrefRepo(requireContext()) }
    /**
     * Paths or photo keys for the post being written or edited, in the order they were added. Each
     * entry matches a thumbnail row in write.imgContainer tagged with the same string, and
     * removePhotoClick depends on that match. The list is replaced with a fresh one on reset
     * rather than cleared.
     */
    internal var photoImgList = arrayListOf<String>()
    /**
     * Here it is only reset to null. The upload button stops at five photos only while it is null.
     */
    internal var videoFile: String? = null
    internal var videoThumbnail: Bitmap? = null
    /**
     * Page code (0–5) that was visible before the last toggleVisible call. It starts at 4 (bounds
     * list), and the s_r_bt_write button returns to it.
     */
    private var previousCommuType = 4

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Bindings are set up before the map loads, so every layout already has sheet and vmMap
        // when it first draws.
        setupBindings()
        observeMarkerClick()
        loadGoogleMap()
        layoutInit()
        view.viewTreeObserver.addOnGlobalLayoutListener {
            val r = Rect()
            view.getWindowVisibleDisplayFrame(r)
            // Example: root 2400 px, r.top 80, r.bottom 1400 with the keyboard up gives 2400 − 56
            // − 1400 = 944, which is above 360, so the view is padded by 944. With the keyboard
            // down, r.bottom is 2400, the result is −56, and the padding goes back to 0.
            val heightDiff: Int = view.rootView.height - (r.top * 0.7).toInt() - r.bottom

            // pad the bottom while the visible frame is shrunk by more than 15% of the screen
            if (heightDiff > view.rootView.height * 0.15) {
                view.setPadding(0, 0, 0, heightDiff)
            } else {
                view.setPadding(0, 0, 0, 0)
            }
        }
    }

    /**
     * Empties the nickname and comment inputs. It runs at view creation and again on every
     * collapse.
     */
    private fun layoutInit() {
        expandBinding.nickname.inputNickname.setText("")
        expandBinding.detail.commentInput.setText("")
    }

    /**
     * The map fragment must be a SupportMapFragment with id CommuWriteMap in the child fragment
     * manager. Otherwise map is null and the !! throws inside the coroutine.
     */
    private fun loadGoogleMap() {
        lifecycleScope.launchWhenCreated {
            val supportMapFragment = childFragmentManager.findFragmentById(R.id.CommuWriteMap)
            val mapFragment = supportMapFragment as? SupportMapFragment
            val map = mapFragment?.awaitMap()
            googleMap = map!!
            // Map settings can only be applied once the map object exists, so init runs after the
            // assignment.
            init()
        }
    }

    private fun observeMarkerClick() {
        // Only resets the marker event flag to false; no observer is registered here.
        vmMap.markerEvent.value = false
    }

    private fun setupBindings() {
        // Copies the stored user id into the shared view model before any layout binds to it.
        vmMap.userId = prefRepo.userId

        val bindings = listOf<ViewDataBinding>(
            collapseBinding,
            expandBinding,
            expandBinding.nickname,
            expandBinding.boundsList,
            expandBinding.clusterList,
            expandBinding.myExpand,
            expandBinding.write,
            expandBinding.detail
        )
        // Each binding gets this fragment as lifecycleOwner, so LiveData used in its layout
        // updates live. The type checks then hand each layout the variables it declares.
        bindings.forEach { binding ->
            binding.lifecycleOwner = this@CommuPersistBottomFrag
            if (binding is SheetCommuCollapseBinding) {
                binding.sheet = this
                binding.vmMap = vmMap
            }
            if (binding is SheetCommuExpandBinding) {
                binding.vmMap = vmMap
            }
            if (binding is SheetCommuNicknameBinding) {
                binding.sheet = this
                binding.vmMap = vmMap
                binding.prefRepo = prefRepo
                binding.photoImg = prefRepo.commuProfile
                // True when a nickname is already stored, so the page edits an existing profile
                // instead of creating one.
                binding.isMod = prefRepo.commuNickname.isNotEmpty()
            }
            if (binding is SheetCommuBoundsListExpandBinding) {
                binding.sheet = this
                binding.vmMap = vmMap

                // Reset before the scroll listener exists, so only a real scroll to the end can
                // raise it.
                vmMap.threadLoaded.value = false

                val linearLayoutManager = LinearLayoutManager(requireContext())
                expandBinding.boundsList.rView.layoutManager = linearLayoutManager
                expandBinding.boundsList.rView.setHasFixedSize(true)

                expandBinding.boundsList.rView.addOnScrollListener(
                    object : RecyclerView.OnScrollListener() {
                        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                            super.onScrolled(recyclerView, dx, dy)
                            // request the next page once the last item is fully shown
                            if (linearLayoutManager.findLastCompletelyVisibleItemPosition() ==
                                linearLayoutManager.itemCount - 1
                            ) {
                                // Fires on every onScrolled call while the last row stays fully
                                // visible, so it can be set true repeatedly. With zero items both
                                // sides are −1 (NO_POSITION), so any scroll callback also sets it.
                                vmMap.threadLoaded.value = true
                            }
                        }
                    }
                )
            }
            if (binding is SheetCommuClusterListExpandBinding) {
                binding.sheet = this
                binding.vmMap = vmMap
            }
            if (binding is SheetCommuMyExpandBinding) {
                binding.sheet = this
                binding.vmMap = vmMap
            }
            if (binding is SheetCommuWriteBinding) {
                binding.sheet = this
                binding.vmMap = vmMap
                binding.prefRepo = prefRepo
            }
            if (binding is SheetCommuDetailBinding) {
                binding.activity = requireActivity()
                binding.vmMap = vmMap
                binding.prefRepo = prefRepo
                binding.sheet = this

                // Links the dot indicator to the photo pager so the dots follow the page swipes.
                binding.pageIndicator.attachTo(binding.photoPager)

                val application = GlobalApplication.getInstance()
                // The banner ad id is chosen by DUtils from the stored ad platform and the
                // comment-detail banner position.
                application.loadBannerAd(
                    requireActivity(), prefRepo, binding.frameLayout,
                    DUtils.getDynamicAdId(
                        requireActivity(), prefRepo.adPlatform, AdPosition.BANNER_COMMU_DETAIL.position
                    )
                )

                // Focusing the comment box asks for profile setup at once, with no delay. The
                // boolean result is ignored here, so focus stays in the box.
                val onFocusChangeListener = View.OnFocusChangeListener { v, hasFocus ->
                    if (hasFocus) {
                        requireProfileSetup(false)
                    }
                }
                binding.commentInput.onFocusChangeListener = onFocusChangeListener

                val linearLayoutManager = LinearLayoutManager(requireContext())
                val sheetCommuDetailBinding = binding
                binding.scrollView.getViewTreeObserver().addOnScrollChangedListener {
                    val view = sheetCommuDetailBinding.scrollView

                    // Bottom test: scrollY 1200 + height 800 ≥ child height 2000 raises
                    // scrollBottomEvent. It fires again on each scroll change while the view sits
                    // at the bottom.
                    if (view.getScrollY() + view.height >= view.getChildAt(0).measuredHeight) {
                        vmMap.scrollBottomEvent.value = true
                    }
                }
            }
        }

        //dynamic modify : app color
        val colors = intArrayOf(
            resources.getColor(R.color.blue_500, null), resources.getColor(R.color.gray_200, null)
        )
        // Pairs by index with colors: checked maps to blue_500 and unchecked to gray_200.
        // ColorStateList uses the first state set that matches.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_checked), intArrayOf(-android.R.attr.state_checked)
        )
        val myList = ColorStateList(states, colors)
        expandBinding.write.anonymousCheckBox.buttonTintList = myList
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered in onCreate, before the view exists, so the collapse handling is in place
        // from the start.
        setupBottomSheetBehavior()
    }

    private fun setupBottomSheetBehavior() {
        bottomSheetBehavior.addBottomSheetCallback(object :
            BottomSheetBehavior.BottomSheetCallback() {
            override fun onSlide(bottomSheet: View, slideOffset: Float) {}

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // A collapse drops all draft state and shows the bounds list page (4) right
                    // away, without the 300 ms delay.
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        clearOnCollapse()
                        toggleVisible(4, false)
                    }
                    else -> {}
                }
            }
        })
    }

    /**
     * Reads the checkbox state at call time, so it has to run after the checkbox changes. Checked
     * animates the top from white to gray_100 and the bottom from gray_200 to blue_500 over 150
     * ms; unchecked runs the reverse. commuWrite calls it after unchecking, which always plays the
     * unchecked animation, even if the box was already unchecked.
     */
    fun writeBg() {
        val colorAnimationTop: ValueAnimator
        val colorAnimationBottom: ValueAnimator
        if (expandBinding.write.anonymousCheckBox.isChecked) {
            colorAnimationTop = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(requireActivity(), R.color.white),
                ContextCompat.getColor(requireActivity(), R.color.gray_100)
            )
            colorAnimationBottom = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(requireActivity(), R.color.gray_200),
                ContextCompat.getColor(requireActivity(), R.color.blue_500)
            )
        } else {
            colorAnimationTop = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(requireActivity(), R.color.gray_100),
                ContextCompat.getColor(requireActivity(), R.color.white)
            )
            colorAnimationBottom = ValueAnimator.ofObject(
                ArgbEvaluator(),
                ContextCompat.getColor(requireActivity(), R.color.blue_500),
                ContextCompat.getColor(requireActivity(), R.color.gray_200)
            )
        }
        colorAnimationTop.duration = 150
        colorAnimationTop.addUpdateListener { animator -> updateTopBgAnimation(animator) }
        colorAnimationTop.start()

        colorAnimationBottom.duration = 150
        colorAnimationBottom.addUpdateListener { animator -> updateBottomBgAnimation(animator) }
        colorAnimationBottom.start()
    }

    internal fun updateTopBgAnimation(animator: ValueAnimator) {
        // ArgbEvaluator interpolates packed ARGB ints, so animatedValue is always an Int here.
        expandBinding.write.payT.setBackgroundColor((animator.animatedValue as Int))
    }

    internal fun updateBottomBgAnimation(animator: ValueAnimator) {
        expandBinding.write.payB.setBackgroundColor((animator.animatedValue as Int))
    }

    /**
     * Stores the tapped cluster's contents in the view model and shows page 1 with no delay.
     * isFitToContents is set false first so the sheet is not sized to its content.
     * ClusterClickTask then runs in the fragment's lifecycle scope.
     */
    fun clusterClick(listItem: List<CommuContent>) {
        bottomSheetBehavior.isFitToContents = false
        vmMap.commuClusterListContents = listItem
        toggleVisible(1, false)
        lifecycleScope.launch {
            ClusterClickTask(listItem, this@CommuPersistBottomFrag).run()
        }
    }

    /**
     * All gestures are turned off, so the camera target stays where commuWrite or the edit menu
     * put it. The write button reads that target as the post location.
     */
    private fun init() {
        googleMap.isTrafficEnabled = false // 실시간 교통량 X
        googleMap.isIndoorEnabled = false // 실내
        googleMap.uiSettings.isCompassEnabled = false
        googleMap.uiSettings.isMapToolbarEnabled = false
        googleMap.uiSettings.isMyLocationButtonEnabled = false
        googleMap.uiSettings.isRotateGesturesEnabled = false
        googleMap.uiSettings.isTiltGesturesEnabled = false
        googleMap.uiSettings.isZoomControlsEnabled = false
        googleMap.uiSettings.setAllGesturesEnabled(false)
    }

    /**
     * Resets the write and comment drafts, the edit flag, the cluster list and the selected
     * coordinate prefs (stored as ""). It puts the saved profile image back on the nickname page
     * and scrolls all four lists to the top.
     */
    private fun clearOnCollapse() {
        layoutInit()

        isWriteEdit = false

        photoImgList = arrayListOf<String>()
        videoFile = null
        videoThumbnail = null

        vmMap.commuCommentId = null
        vmMap.commuClusterListContents = emptyList()
        vmMap.showPaymentOptions.value = true
        prefRepo.putCommuSelectedLat("")
        prefRepo.putCommuSelectedLng("")
        expandBinding.nickname.photoImg = prefRepo.commuProfile
        expandBinding.boundsList.rView.scrollToPosition(0)
        expandBinding.clusterList.clusterList.scrollToPosition(0)
        expandBinding.myExpand.contentsRecycler.scrollToPosition(0)
        expandBinding.myExpand.commentsRecycler.scrollToPosition(0)
    }

    /**
     * Binds the thread and its comment count. Only with photoRefresh does it switch to the detail
     * page (5), after the default 300 ms delay.
     */
    fun commuDetail(result: CommuThreadGETResult, photoRefresh: Boolean = false) {
        expandBinding.detail.item = result
        expandBinding.detail.commentCnt = result.commentCnt
        if (photoRefresh) {
            toggleVisible(5)
        }
    }

    private fun commuDetailPhoto(photoImg: String, photoImgs: List<String>) {
    }

    /**
     * Turns loading on, and the callback passed to commuUserNickname turns it off. The resulting
     * flow is handled by CommuUserNicknameCollector, which gets this fragment and the request.
     */
    private fun commuUserNickname(commuUserPUT: CommuUserPUT) {
        vmMain.setLoading(true)
        lifecycleScope.launch {
            vmMap.commuUserNickname(commuUserPUT.nickname) {
                vmMain.setLoading(false)
            }.collect(CommuUserNicknameCollector(this@CommuPersistBottomFrag, commuUserPUT))
        }
    }

    /**
     * True only while editing an existing thread through the thread menu's modify item. The write
     * button uses it to choose CommuThreadPUT over CommuThreadPOST.
     */
    private var isWriteEdit = false

    /**
     * commuComment only appends rows, so this must run before comments are reloaded, or the old
     * rows stay and new ones are added twice.
     */
    fun commuDetailCommentDynamicRemove() {
        expandBinding.detail.commentContainer.removeAllViews()
        expandBinding.detail.commentHeader.visibility = View.GONE
    }

    /**
     * Shows the write page at once and replaces any map marker with a single pin at latLng. The
     * camera is placed there at the given zoom. Then the title, body, anonymous flag, photos and
     * video are cleared, and the sheet expands.
     */
    fun commuWrite(latLng: LatLng, zoom: Float) {
        isWriteEdit = false
        toggleVisible(3, false)
        googleMap.clear()
        val options = MarkerOptions()
        options.position(latLng)
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icb_mappin_select))
        curMarker = googleMap.addMarker(options)
        googleMap.moveCamera(
            CameraUpdateFactory.newCameraPosition(
                CameraPosition.Builder().target(latLng).zoom(zoom).build()
            )
        )
        expandBinding.write.titleInput.setText("")
        expandBinding.write.bodyInput.setText("")
        expandBinding.write.anonymousCheckBox.isChecked = false
        writeBg()
        photoImgList = arrayListOf<String>()
        videoFile = null
        videoThumbnail = null
        expandBinding.write.imgContainer.removeAllViews()
        expand()
    }

    /**
     * Item 0 loads the selected thread into the write form for editing. Item 1 opens the delete
     * sheet. A thread missing lat or lon is placed at 0.0, 0.0, and the edit camera always uses
     * zoom 17.
     */
    private fun onThreadMenuSelected(position: Int, item: PowerMenuItem) {
        val result = vmMap.commuThreadResult
        when (position) {
            0 -> {
                //修改
                val latLng = LatLng(
                    result?.lat?.toDouble() ?: 0.0, result?.lon?.toDouble() ?: 0.0
                )
                googleMap.clear()
                val options: MarkerOptions
                options = MarkerOptions()
                options.position(latLng)
                options.icon(BitmapDescriptorFactory.fromResource(R.drawable.icb_mappin_select))
                curMarker = googleMap.addMarker(options)
                val cameraPosition = CameraPosition.Builder().target(
                    LatLng(
                        result?.lat?.toDouble() ?: 0.0,
                        result?.lon?.toDouble() ?: 0.0,
                    )
                ).zoom(17f).build()
                googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))

                expandBinding.write.titleInput.setText(result?.contentTitle ?: "")
                expandBinding.write.bodyInput.setText(result?.contentText ?: "")

                expandBinding.write.imgContainer.removeAllViews()

                photoImgList = arrayListOf<String>()
                videoFile = null
                videoThumbnail = null

                // photoKey entries can be null and are skipped. Each remaining key goes into
                // photoImgList and also gets a thumbnail row, so later removals stay in step.
                result?.photoKey?.forEach {
                    it?.let {
                        photoImgList.add(it)
                        commuWritePhoto(it)
                    }
                }

                //edit
                lifecycleScope.launch {}

                toggleVisible(3)
                // The flag is set at once, while the page switch to 3 happens 300 ms later in
                // toggleVisible's coroutine.
                isWriteEdit = true
            }
            1 -> {
                //刪除
                val id = vmMap.adPlatformEvent.value!!
                val sheet = CommuThreadDeleteSheet(id)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
        }
        // Dismisses the menu after either choice, and also for any other position.
        powerMenu?.dismiss()
    }

    /**
     * The clicked view's tag must hold a CommuComment, or the cast throws. Modify stores cmtId so
     * the next send becomes a CommuCommentPUT, and puts the old text in the input.
     */
    private fun onCommentMenuSelected(view: View, position: Int, item: PowerMenuItem) {
        val comment = view.tag as CommuComment
        when (position) {
            0 -> {
                //修改
                vmMap.commuCommentId = comment.cmtId
                expandBinding.detail.commentInput.setText(comment.cmtText)
            }
            1 -> {
                //刪除
                val sheet = CommuCommentDeleteSheet(comment.cmtId!!)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
        }
        powerMenu?.dismiss()
    }

    fun commuComment(list: List<CommuComment>) {
        expandBinding.detail.commentHeader.visibility = View.VISIBLE
        // The count shown is the size of the list passed in, which overwrites the commentCnt that
        // commuDetail bound from the thread result.
        expandBinding.detail.commentCnt = list.size.toString()
        list.forEach {
            val binding = ItemCommuReplyBinding.inflate(
                LayoutInflater.from(requireActivity()), null, false
            )
            binding.sheet = this
            binding.vmMap = vmMap
            binding.item = it
            // oneday is true only when the thread's isDel is exactly "1". userId is the thread
            // author's id, passed to every row.
            binding.oneday = vmMap.commuThreadResult?.isDel == "1"
            binding.userId = vmMap.commuThreadResult?.userId
            // indexOf returns the first equal element, so comments that compare equal share the
            // same position.
            binding.adapterPosition = list.indexOf(it)
            expandBinding.detail.commentContainer.addView(binding.root)
        }
    }

    /**
     * Holds the menu currently shown, so the selection handlers can dismiss it. Each menu button
     * press replaces it.
     */
    private var powerMenu: PowerMenu? = null
    fun onClick(v: View) {
        // Remembers whether the profile picker or the upload picker was opened, so compImg knows
        // where the picked images go.
        if (v.id == R.id.sq_h_ll_prof || v.id == R.id.s_w_btn_upload) selFile = v.id
        when (v.id) {
            R.id.s_r_bt_write -> {
                vmMap.commuCommentId = null

                expandBinding.detail.commentInput.setText("")

                bottomSheetBehavior.isFitToContents = false

                // toggleVisible first overwrites previousCommuType with the page visible now, then
                // shows the one passed in. Repeated presses therefore switch between two pages:
                // from detail (5) with previous 4, the bounds list shows and previous becomes 5.
                toggleVisible(previousCommuType)
                expand()

            }
            R.id.c_r_iv_write -> {
                // A true result means the nickname page was opened instead, so sending stops.
                if (requireProfileSetup()) return

                val comment = expandBinding.detail.commentInput.text.toString()
                if (TextUtils.isEmpty(comment)) return
                // A non-empty stored comment id means an edit (PUT on reloadEvent). Otherwise a
                // new comment is posted on shareEvent under the adPlatformEvent id.
                if ((vmMap.commuCommentId?.isNotEmpty() == true)) {
                    vmMap.reloadEvent.value = CommuCommentPUT(
                        vmMap.commuCommentId!!, comment
                    )
                } else {
                    vmMap.shareEvent.value = CommuCommentPOST(
                        vmMap.adPlatformEvent.value!!, comment
                    )
                }
                vmMap.commuCommentId = null
                expandBinding.detail.commentInput.setText("")
            }
            R.id.c_r_btn_thumb_up -> {
                if (requireProfileSetup()) return
                val isLike = vmMap.commuThreadResult?.isLike!!
                val contentId = vmMap.adPlatformEvent.value!!
                // isLike "0" gives "-1", and isLike "-1" gives "0", so pressing again switches it
                // off. The old isLike is sent together with the new value.
                val thumb = if (isLike != "-1") "-1" else "0"
                vmMap.loginEvent.value = CommuThreadLikePUT(
                    contentId, isLike, thumb
                )
            }
            R.id.c_r_btn_thumb_down -> {
                if (requireProfileSetup()) return
                val isLike = vmMap.commuThreadResult?.isLike!!
                val contentId = vmMap.adPlatformEvent.value!!
                // Mirror of the up button: isLike "0" gives "1", and isLike "1" gives "0".
                val thumb = if (isLike != "1") "1" else "0"
                vmMap.loginEvent.value = CommuThreadLikePUT(
                    contentId, isLike, thumb
                )
            }
            R.id.c_r_btn_more -> {
                // Menu item order matters: onThreadMenuSelected treats position 0 as modify and 1
                // as delete.
                powerMenu = PowerMenu.Builder(requireActivity()).addItemList(
                    listOf(
                        PowerMenuItem(getString(R.string.menu_modify)),
                        PowerMenuItem(getString(R.string.menu_delete))
                    )
                ).setAnimation(MenuAnimation.SHOWUP_TOP_LEFT).setMenuRadius(10f).setMenuShadow(10f)
                    .setTextColor(
                        ContextCompat.getColor(TedPermissionProvider.context, R.color.textColorPrimary)
                    ).setTextGravity(Gravity.CENTER).setTextTypeface(
                        Typeface.create(
                            "sans-serif-medium", Typeface.BOLD
                        )
                    ).setSelectedTextColor(resources.getColor(R.color.md_red_500, null))
                    .setMenuColor(Color.WHITE).setSelectedMenuColor(Color.TRANSPARENT)
                    .setOnMenuItemClickListener(::onThreadMenuSelected).build()
                powerMenu?.showAsDropDown(v)
            }
            R.id.c_r_btn_escape -> {
                if (requireProfileSetup()) return

                if (prefRepo.commuNickname.isEmpty()) {
                    HDToast.showToast(getString(R.string.commu_not_set_profile_error))
                    toggleVisible(0, false)
                    expand()
                    return
                }
                val contentId = vmMap.adPlatformEvent.value!!
                // Report type 1 is used for a thread; the comment report below uses 0.
                val sheet = CommuReportSheet(1, contentId)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }

            R.id.m_i_ib_bin -> {
                // Same menu as the thread one. The lambda captures the clicked view so
                // onCommentMenuSelected can read its CommuComment tag.
                powerMenu = PowerMenu.Builder(requireActivity()).addItemList(
                    listOf(
                        PowerMenuItem(getString(R.string.menu_modify)),
                        PowerMenuItem(getString(R.string.menu_delete))
                    )
                ).setAnimation(MenuAnimation.SHOWUP_TOP_LEFT).setMenuRadius(10f).setMenuShadow(10f)
                    .setTextColor(
                        ContextCompat.getColor(TedPermissionProvider.context, R.color.textColorPrimary)
                    ).setTextGravity(Gravity.CENTER).setTextTypeface(
                        Typeface.create(
                            "sans-serif-medium", Typeface.BOLD
                        )
                    ).setSelectedTextColor(resources.getColor(R.color.md_red_500, null))
                    .setMenuColor(Color.WHITE).setSelectedMenuColor(Color.TRANSPARENT)
                    .setOnMenuItemClickListener { position, item ->
                        onCommentMenuSelected(v, position, item)
                    }.build()
                powerMenu?.showAsDropDown(v)
            }
            R.id.m_i_ib_escape -> {
                if (requireProfileSetup()) return
                val comment = v.tag as CommuComment
                val sheet = CommuReportSheet(0, comment.cmtId!!)
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
            R.id.sq_h_ll_prof -> {
                // Asks for the CAMERA permission, then opens a single-image picker. The picked
                // image is compressed in the lifecycle scope and, because selFile is the profile
                // id, shown on the nickname page. Denial only shows the library's denied message.
                val builder = TedPermission.Builder()
                builder.setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        TedImagePicker.with(requireActivity()).start { uri: Uri ->
                            lifecycleScope.launch {
                                compImg(uri)
                            }
                        }
                    }

                    override fun onPermissionDenied(deniedPermissions: List<String>) {}
                })
                builder.setDeniedMessage(getString(R.string.common_error_433))
                builder.setPermissions(Manifest.permission.CAMERA)
                builder.check()
            }
            R.id.s_h_btn_confirm -> {
                val nickname = expandBinding.nickname.inputNickname.text.toString()
                // Null unless a profile image was picked since the fragment was created.
                val img = nicknameImg
                // An empty nickname is ignored without any message.
                if (TextUtils.isEmpty(nickname)) return
                commuUserNickname(CommuUserPUT(nickname, img))
            }
            R.id.s_h_btn_skip -> {
                // Both paths collapse. Without a stored nickname, the skip choice is saved first.
                if (prefRepo.commuNickname.isNotEmpty()) {
                    collapse()
                } else {
                    prefRepo.putCommuSkipNickname(true)
                    collapse()
                }
            }
            R.id.s_w_btn_upload -> {
                // Returns without opening the picker once five or more photos are attached and no
                // video is set.
                if (photoImgList.size >= 5 && videoFile == null) {
                    return
                }
                val builder = TedPermission.Builder()
                builder.setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        // Multi-image picker limited to images; each selected uri is compressed in
                        // turn.
                        TedImagePicker.with(requireActivity()).mediaType(MediaType.IMAGE)
                            .startMultiImage { uriList: List<Uri> ->
                                lifecycleScope.launch {
                                    compImg(uriList)
                                }
                            }
                    }

                    override fun onPermissionDenied(deniedPermissions: List<String>) {}
                })
                builder.setDeniedMessage(getString(R.string.common_error_433))
                builder.setPermissions(Manifest.permission.CAMERA)
                builder.check()
            }

            R.id.btn_write_bg_btn -> {
                writeBg()
            }
            R.id.btn_write_btn -> {
                // Because map gestures are disabled, this is the pin position set by commuWrite or
                // the edit menu.
                val location = googleMap.cameraPosition.target
                val title = expandBinding.write.titleInput.text.toString()
                val comment = expandBinding.write.bodyInput.text.toString()
                val checked = if (expandBinding.write.anonymousCheckBox.isChecked) "1" else "0"
                // The same list object is passed on. In edit mode it can mix server photo keys and
                // newly compressed local paths.
                val file = photoImgList
                // Checked in order: both empty gives error 388, only the title empty gives 387,
                // and only the body empty gives 383.
                if (title.isEmpty() && comment.isEmpty()) {
                    HDToast.showToast(getString(R.string.common_error_388))
                    return
                } else if (title.isEmpty()) {
                    HDToast.showToast(getString(R.string.common_error_387))
                    return
                } else if (comment.isEmpty()) {
                    HDToast.showToast(getString(R.string.common_error_383))
                    return
                }
                // Edits go out on routeEvent with the adPlatformEvent id; new posts go out on
                // searchEvent.
                if (isWriteEdit) {
                    vmMap.routeEvent.value = CommuThreadPUT(
                        vmMap.adPlatformEvent.value!!,
                        location.latitude.toString(),
                        location.longitude.toString(),
                        title,
                        comment,
                        checked,
                        file,
                        videoFile
                    )
                } else {
                    vmMap.searchEvent.value = CommuThreadPOST(
                        location.latitude.toString(),
                        location.longitude.toString(),
                        title,
                        comment,
                        checked,
                        file,
                        videoFile
                    )
                }
            }
        }
    }

    /**
     * Path of the compressed profile image picked on the nickname page; null until one is picked.
     */
    private var nicknameImg: String? = null

    /**
     * Returns true, so the caller should stop, when no nickname is stored. Before returning it
     * shows the nickname page (0) and expands the sheet. isDelay only controls the 300 ms wait
     * before the page switch.
     */
    fun requireProfileSetup(isDelay: Boolean = true): Boolean {
        if (prefRepo.commuNickname.isEmpty()) {
            HDToast.showToast(getString(R.string.commu_not_set_profile_error))
            toggleVisible(0, isDelay)
            expand()
            return true
        }
        return false
    }

    /**
     * previousCommuType is recorded synchronously, but the visibility change runs in a coroutine,
     * after 300 ms when isDelay is true. Two quick calls therefore both read the same old page.
     * Codes outside 0–5 hide every page.
     */
    fun toggleVisible(commuType: Int, isDelay: Boolean = true) {
        Timber.d("commuType:$commuType")
        // remember which page is currently shown
        previousCommuType = if (expandBinding.nickname.root.visibility == View.VISIBLE) {
            0
        } else if (expandBinding.clusterList.root.visibility == View.VISIBLE) {
            1
        } else if (expandBinding.myExpand.root.visibility == View.VISIBLE) {
            2
        } else if (expandBinding.write.root.visibility == View.VISIBLE) {
            3
        } else if (expandBinding.boundsList.root.visibility != View.VISIBLE &&
            expandBinding.detail.root.visibility == View.VISIBLE
        ) {
            5
        } else {
            4
        }
        lifecycleScope.launch {
            if (isDelay) delay(300)
            expandBinding.nickname.root.visibility =
                if (commuType == 0) View.VISIBLE else View.GONE
            expandBinding.clusterList.root.visibility =
                if (commuType == 1) View.VISIBLE else View.GONE
            expandBinding.myExpand.root.visibility =
                if (commuType == 2) View.VISIBLE else View.GONE
            expandBinding.write.root.visibility =
                if (commuType == 3) View.VISIBLE else View.GONE
            expandBinding.boundsList.root.visibility =
                if (commuType == 4) View.VISIBLE else View.GONE
            expandBinding.detail.root.visibility =
                if (commuType == 5) View.VISIBLE else View.GONE
        }
    }

    /**
     * 0 until a picker button is pressed; with 0, compImg matches neither branch and drops the
     * compressed file.
     */
    private var selFile = 0
    /**
     * Compresses the uris one after another in a child job and joins it, so the caller resumes
     * only after the last image has been routed.
     */
    internal suspend fun compImg(uri_list: List<Uri>) {
        val job = lifecycleScope.launch {
            uri_list.forEach {
                compImg(it)
            }
        }
        job.join()
    }

    internal suspend fun compImg(uri: Uri) {
        // A uri whose path cannot be resolved is skipped. The empty block leaves Compressor at its
        // default settings.
        val path = URIPathHelper.getPathFromUri(requireActivity(), uri) ?: return
        val compressedImageFile = Compressor.compress(requireContext(), File(path)) {}
        when (selFile) {
            R.id.sq_h_ll_prof -> {
                nicknameImg = compressedImageFile.path
                expandBinding.nickname.photoImg = compressedImageFile.path
            }
            R.id.s_w_btn_upload -> {
                photoImgList.add(compressedImageFile.path)
                commuWritePhoto(compressedImageFile.path)
            }
        }
    }

    /**
     * The tags connect the thumbnail controls: root and card hold the path, and the badge holds
     * the root view. removePhotoClick uses them to find the row and the list entry, and
     * onPhotoClick uses them to open the full image.
     */
    private fun commuWritePhoto(file: String) {
        val binding = ItemCommuCameraImgBinding.inflate(
            LayoutInflater.from(requireActivity()), null, false
        )
        binding.root.tag = file
        binding.photoImg = file
        binding.photoBadge.tag = binding.root
        binding.photoBadge.setOnClickListener { removePhotoClick(it) }
        binding.cardView.tag = file
        binding.cardView.setOnClickListener { onPhotoClick(it) }

        expandBinding.write.imgContainer.addView(binding.root)
    }

    /**
     * Removes only the first matching path, so with duplicate paths a single entry goes per tap,
     * together with its row.
     */
    private fun removePhotoClick(view: View) {
        val view1: View = view.tag as View
        val key = view1.tag as String
        photoImgList.remove(key)
        expandBinding.write.imgContainer.removeView(view1)
    }

    private fun onPhotoClick(view: View) {
        val file = view.tag as String
        // Koin resolves the dialog lazily on first access, with a one-item list holding the tapped
        // path.
        val dialog: ImageFitDialog by inject { parametersOf(listOf(file)) }
        dialog.show(requireActivity().supportFragmentManager, dialog.tag)
    }

    /**
     * Shows videoThumbnail in a row whose root has no tag, so no photo removal can match it. Its
     * badge removes it through removeVideoClick.
     */
    fun commuWriteVideo() {
        val binding = ItemCommuCameraImgBinding.inflate(
            LayoutInflater.from(requireActivity()), null, false
        )
        binding.photoBadge.tag = binding.root
        binding.photoBadge.setOnClickListener { removeVideoClick(it) }
        binding.photoImage.setImageBitmap(videoThumbnail)
        binding.removeButton.visibility = View.VISIBLE
        expandBinding.write.imgContainer.addView(binding.root)
    }

    /**
     * Clears videoFile and removes the row; videoThumbnail keeps its bitmap until the next reset.
     */
    private fun removeVideoClick(view: View) {
        val view1: View = view.tag as View
        videoFile = null
        expandBinding.write.imgContainer.removeView(view1)
    }

    /**
     * Shows the my-posts page (2) with no delay and expands the sheet.
     */
    fun myList() {
        toggleVisible(2, false)
        expand()
    }

    companion object {
        private val TAG = CommuPersistBottomFrag::class.java.simpleName
        /**
         * Reuses the fragment already registered under the class's simple name, or creates one and
         * replaces the container with it. commitAllowingStateLoss avoids the exception after state
         * is saved, but the transaction can be lost if the activity is restored.
         */
        fun show(fragmentManager: FragmentManager, @IdRes containerViewId: Int): CommuPersistBottomFrag {
            var fragment = (fragmentManager.findFragmentByTag(TAG) as? CommuPersistBottomFrag)
            if (fragment == null) {
                fragment = CommuPersistBottomFrag()
                fragmentManager.beginTransaction().replace(containerViewId, fragment, TAG)
                    .commitAllowingStateLoss()
            }
            return fragment
        }
    }

    /**
     * Ignores its arguments and shows ThumbDialog with the current thumbData value. context must
     * be an AppCompatActivity, or the cast throws.
     */
    override fun onClick(v: View, item: Any, type: String?) {
        val sheet: ThumbDialog by inject { parametersOf(vmMap.thumbData.value) }
        sheet.show((context as AppCompatActivity).supportFragmentManager, sheet.tag)
    }

}
