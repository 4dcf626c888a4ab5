/*
 * Shows community threads as clustered markers on a Google map, with a persistent bottom sheet for
 * thread detail, comments, writing and the user's own lists. onCreate checks the terms agreement
 * and either shows the terms sheet or starts following the device location. onCreateView binds the
 * layout and attaches the sheet. onViewCreated starts the map and the bounds collector, then wires
 * the vmMap LiveData observers that move the camera, refill the cluster manager and drive the
 * sheet. The observers share the markers set, the comment paging fields and
 * vmMain.lastContentsTokens; the back callback and the two local broadcast receivers are
 * registered in onStart and released in onStop.
 */
package com.welmelix.sul.ui.frag

import android.Manifest
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.drawable.AnimationDrawable
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast

import androidx.activity.OnBackPressedCallback
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.navigation.fragment.findNavController

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.transition.platform.MaterialFade
import com.google.maps.android.clustering.Cluster
import com.google.maps.android.clustering.ClusterManager
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.databinding.FragCommuBinding
import com.welmelix.sul.model.cluster.CommuPersistBottomFrag
import com.welmelix.sul.model.cluster.MapHolder
import com.welmelix.sul.model.cluster.MapMarker
import com.welmelix.sul.model.cluster.MapMarkersRenderer
import com.welmelix.sul.repo.dto.commu.CommuThreadPOST
import com.welmelix.sul.repo.dto.commu.CommuCommentPOST
import com.welmelix.sul.repo.dto.commu.CommuCommentPUT
import com.welmelix.sul.repo.dto.commu.CommuCommentDELETE
import com.welmelix.sul.repo.dto.commu.CommuThreadLikePUT
import com.welmelix.sul.repo.dto.commu.CommuCommentReportPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadReportPOST
import com.welmelix.sul.repo.dto.commu.CommuThreadPUT
import com.welmelix.sul.repo.dto.commu.CommuThreadDELETE
import com.welmelix.sul.ui.act.MainAct

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import com.welmelix.sul.binding.showErrorToast
import com.welmelix.sul.binding.toast
import com.welmelix.sul.repo.dto.commu.CommuThreadListPOST
import com.welmelix.sul.repo.data.CommuContent
import timber.log.Timber

/**
 * Implements MapMarkersRenderer.Callback so that onImageLoaded can re-cluster markers whose icon
 * image finishes loading after the markers were added.
 */
class CommuFrag : BaseBindingFrag<FragCommuBinding>(R.layout.frag_commu), MapMarkersRenderer.Callback {

    /**
     * Holds the cluster manager, the clicked marker and the show-all flag. This fragment, the
     * observers and the companion helpers all read and write it.
     */
    val mapHolder = MapHolder()
    /** Visible bounds after the camera rests (BoundariesListener), read by CommuFragCollectBounds. */
    val eventFlow = MutableSharedFlow<LatLngBounds>(extraBufferCapacity = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST)
    /**
     * Created with no replay and no buffer, so an emit that happens while nothing is collecting is
     * dropped rather than stored.
     */
    private val mapEventFlow = MutableSharedFlow<MapEvent>()

    /**
     * Runs on Main.immediate and is not tied to the view lifecycle. The terms collector launched
     * in onCreate therefore keeps running across view recreation until onDestroy cancels its
     * children.
     */
    private val coroutineScope = CoroutineScope(Dispatchers.Main.immediate)

    // 현재 지도에 표시 중인 마커 집합
    var markers = setOf<MapMarker>()

    /**
     * Assigned in onCreateView. onClick, the back callback and the observers all use it, so none
     * of them may run before the view is created.
     */
    lateinit var mapPersistBottomFrag: CommuPersistBottomFrag

    /**
     * Accessing it before it is set throws UninitializedPropertyAccessException. Every observer
     * that moves the camera therefore assumes the map is already initialised.
     */
    lateinit var googleMap: GoogleMap

    var visibleBounds: LatLngBounds? = null

    /**
     * Click entry point for the layout, which reaches it through binding.frag; the branch is
     * chosen by the clicked view's id.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.back_button -> {
                handleBackPress()
            }

            R.id.write_img, R.id.write_text -> {
                // When requireProfileSetup returns true, the write form is not opened.
                if (mapPersistBottomFrag.requireProfileSetup(false)) return

                // The write form starts at the center of the visible region and the current camera
                // zoom, so a new thread is placed where the user is looking.
                mapPersistBottomFrag.commuWrite(googleMap.projection.visibleRegion.latLngBounds.center, googleMap.cameraPosition.zoom)

            }

            // Only the GPS provider is checked, so a device with only network location enabled is
            // also sent to the location settings screen.
            R.id.my_loc_btn -> {
                val locationManager =
                    requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager

                // 위치 서비스가 비활성화 되어 있으면 설정 화면으로 이동
                if (!locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
                    return
                }

                // Both fine and coarse location must already be granted to start updates at once.
                // Otherwise TedPermission asks for them and starts updates from its grant
                // callback; a denial adds nothing beyond TedPermission's denied message.
                if (TedPermissionUtil.isGranted(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                ) {
                    val btn = v as ImageButton
                    // 위치 권한이 있으면 위치 요청 시작
                    locChg()
                } else {

                    TedPermission.Builder().setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            vmMap.requestLocationUpdates()
                        }

                        override fun onPermissionDenied(deniedPermissions: List<String>) {

                        }

                    }).setDeniedMessage(getString(R.string.permission_is_necessary)).setPermissions(
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        ).check()

                }
            }

            // Loading is switched on here; coMyContent switches it off from both its error
            // callback and its collector.
            R.id.my_commu_btn -> {

                vmMain.setLoading(true)
                coMyContent()
            }

            // Opens the sheet on its first page and expands it.
            R.id.btn_bar -> {
                mapPersistBottomFrag.toggleVisible(0, false)
                mapPersistBottomFrag.expand()
            }

            // Resets the selected time to 0 through mapEventFlow, then separately launches the
            // load of the visible region's threads.
            R.id.map_curr_list -> {
                lifecycleScope.launch {
                    mapEventFlow.emit(MapEvent.SelectedEvent(selectedTime = 0, requestAll = false))
                }
                // The refresh button loads the threads inside the visible region.
                lifecycleScope.launch(block = CommuFragLoadVisibleRegion(this))
            }
        }
    }

    /**
     * Runs requestLocationUpdates inside lifecycleScope, so the call is cancelled with the
     * fragment's lifecycle. The permission-granted callback calls it directly instead.
     */
    private fun locChg() {
        lifecycleScope.launch {
            vmMap.requestLocationUpdates()
        }
    }

    /**
     * Always enabled. The first back press collapses an expanded sheet, and only a press with the
     * sheet not expanded leaves through handleBackPress. It is added in onStart, after sheet
     * dismissal and on bottomSheetEvent, and removed in onStop.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (mapPersistBottomFrag.isExpanded)
                mapPersistBottomFrag.collapse()
            else handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Paired with startPostponedEnterTransition in onViewCreated's doOnPreDraw, so the enter
        // transition waits until the view is about to draw.
        postponeEnterTransition()

        // Both fades have a duration of 0, so switching to or from this screen shows no visible
        // fade.
        enterTransition = MaterialFade().apply { duration = 0 }

        exitTransition = MaterialFade().apply { duration = 0 }

        vmMain.setLoading(true)

        // collectLatest cancels the handling of a previous terms response when a newer one
        // arrives.
        coroutineScope.launch {
            val termsAgreement = vmMain.getTermsAgreement()
            termsAgreement.collectLatest {

                when (it) {
                    is Response.SUCCESS -> {
                        val currentDateTime = Util.getCurrentDatetimeMills()
                        //7일 주기마다 각각 발생함
                        val delayDate = 604800000L
                        it.data?.run {
                            //이전 약관동의 시각이 7일이 지났으면
                            if (currentDateTime > (lastTermsDateTime + delayDate) ||
                                prefRepo.userId.split("-").last() != inspectionCode.split("-").last()
                            ) {
                                // show throws IllegalStateException once the fragment's state is
                                // saved. It is caught so the collector keeps running, and the
                                // return skips fetchLocation until terms are current.
                                try {
                                    TermsSheetFrag.newInstance().show(childFragmentManager, "")
                                } catch (e: IllegalStateException) {
                                }
                                return@collectLatest
                            }
                        }

                        // Also reached when data is null, because the run block is skipped and
                        // location following starts without a terms check.
                        fetchLocation()
                    }

                    else -> {
                        // Any response other than SUCCESS shows the terms sheet and does not start
                        // location following.
                        try {
                            TermsSheetFrag.newInstance().show(childFragmentManager, "")
                        } catch (e: IllegalStateException) {
                        }
                    }
                }
            }
        }


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // Setting frag, the view models and prefRepo lets the layout's bindings call onClick and
        // read state directly. photoImg starts from the saved profile and is replaced by
        // coCommuUser.
        binding.frag = this
        binding.lifecycleOwner = this
        binding.vmMap = vmMap
        binding.vmMain = vmMain
        binding.prefRepo = prefRepo
        binding.photoImg = prefRepo.commuProfile

        // Must run before anything touches mapPersistBottomFrag, because the observers, onClick
        // and the back callback all dereference it.
        mapPersistBottomFrag =
            CommuPersistBottomFrag.show(childFragmentManager, R.id.persist_bottom_container)

        fadeTextInterval(
            binding.commuInfoWindow,
            listOf(getString(R.string.commu_title_text), getString(R.string.commu_title_text2))
        )
        return binding.root
    }

    // 안내 문구들을 번갈아 가며 표시
    private fun fadeTextInterval(textView: TextView, texts: List<String>) {
        // Cycles through the texts every 1.2 s until the view is destroyed. texts must be
        // non-empty, because index % size would divide by zero. With 2 texts the indexes go 0, 1,
        // 0, 1.
        viewLifecycleOwner.lifecycleScope.launch {
            var index = 0
            while (true) {
                textView.alpha = 0f
                textView.text = texts[index % texts.size]
                textView.animate().alpha(1f).start()
                delay(1200L)
                index++
            }
        }
    }

    // 콜백 바인딩
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        (savedInstanceState ?: Bundle()).run {
            // A fresh Bundle is used when savedInstanceState is null, so super always receives a
            // non-null bundle carrying this flag.
            putBoolean("dont_use_back_button", true)
            super.onViewCreated(view, this)
        }

        // Releases the transition postponed in onCreate just before the first draw.
        view.doOnPreDraw { startPostponedEnterTransition() }

        // The map and its resting bounds, which click the refresh button (R.id.map_curr_list).
        lifecycleScope.launch { initMap() }
        lifecycleScope.launch(block = CommuFragCollectBounds(this))

        // Runs only if the photo view is already laid out at this point; otherwise no background
        // animation is started here. Any previous animation is stopped first, and the cast
        // requires the background to be an AnimationDrawable.
        if (binding.photo.isLaidOut) {
            backgroundAnimation?.stop()
            backgroundAnimation = binding.photo.background as AnimationDrawable
            backgroundAnimation?.apply {
                setEnterFadeDuration(10)
                setExitFadeDuration(resources.getInteger(R.integer.card_flip_time_full))
                start()
            }
        }

        // Listens for a Bundle returned under "result_key" on the current back stack entry, which
        // is how screens navigated to from here report a posted, opened or deleted item.
        lifecycleScope.launchWhenCreated {
            findNavController().currentBackStackEntry?.savedStateHandle?.getLiveData<Bundle>(
                "result_key"
            )?.observe(viewLifecycleOwner) { result ->
                val token = result.getString("token")
                val clusterContentsTokens = vmMain.lastContentsTokens

                // A deletion result is handled on its own and ends this call.
                if (result.getBoolean("delete") && token?.isNotEmpty() == true) {
                    val contents = (mapEventFlow.replayCache.first() as MapEvent.MarkersEvent).contents
                    (clusterContentsTokens + token).forEach { eachToken ->
                        mapEventFlow.tryEmit(MapEvent.MarkersEvent(channelIdx = -1,
                            contents = contents.filterNot { it.contentId == eachToken }.toMutableList()
                        )
                        )
                    }
                    return@observe
                }

                //처음시작이면 리턴
                if ((clusterContentsTokens + token).all { it.isNullOrEmpty() || it == "null" })
                    return@observe

                //기 필터된 아이템
                val filtered = mapHolder.clusterManager!!.algorithm.items.map { it.commuContent }.toMutableList()
                (token as String?).run {
                    if (isNullOrEmpty() || this == "null")
                        return@observe

                    // If the token is the last one loaded from a cluster, the item is already on
                    // the map. The camera flies to the result's lat/lng at zoom 17, the comments
                    // load, and on success the zoom becomes 19. Both lat and lng must be numeric
                    // strings.
                    if (clusterContentsTokens.lastOrNull() == this) {
                        googleMap.animateCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    result.getString("lat")!!.toDouble(),
                                    result.getString("lng")!!.toDouble()
                                ),
                                17.0f
                            )
                        )
                        commuComment(this) {
                            vmMap.zoom(19)
                        }

                        return@observe
                    }

                    // Otherwise the shown contents are cleared before the new item is added below.
                    vmMap.setContents(emptyList())
                }

                //새 아이템 추가
                val data = result.getSerializable("item") as KindCommuContents
                // A new thread resets counts: with A(3), B(5) and new C, the list becomes A0, B0,
                // C1. A reply raises only its parent: parent A(3) becomes A(4) and the others are
                // unchanged. The reply itself is appended in both cases.
                if (data.parentContentId.isNullOrEmpty())
                    vmMap.setContents(listOf((filtered + data).map {
                        it.copy(
                            commentCount = if (it.contentId == data.contentId) 1 else 0
                        )
                    }.toMutableList()))
                else vmMap.setContents(listOf((filtered + data).map {
                    if (it.contentId == data.parentContentId) it.copy(commentCount = it.commentCount + 1)
                    else it
                }.toMutableList()))

                vmMain.setCommuContents((filtered + data))

                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        LatLng(data.latitude.toDouble(), data.longitude.toDouble()), 17.0f
                    )
                )
                // The token was checked non-empty above, so the !! holds. The final zoom is 19
                // when no cluster tokens exist, else 10.
                commuComment(token!!) {
                    vmMap.zoom(if (clusterContentsTokens.isEmpty()) 19 else 10)
                }
            }
        }

        vmMap.loading.value = true


        // 커뮤니티 썸네일 정보를 수신하는 옵저버
        vmMap.markersEvent.observe(viewLifecycleOwner) {
            // markers를 갖고 있다면
            if (it.isNotEmpty()) {
                it.run {
                    markers = emptySet()
                    mapHolder.clusterManager?.run {
                        removeItems(algorithm.items.toMutableList())
                    }
                    markers += this
                    mapHolder.matchBoundsAndAddMarkers(
                        binding.mapView, binding.root, mapHolder.clusterManager!!, this
                    )
                }
            } else vmMap.setLoading(false)


            if (it.isEmpty()) toast(getString(R.string.nodata))
        }

        // An event equal to Event(100) shows the over-three-days message without consuming it.
        // Otherwise, an unhandled content of 100 maps to the same string and any other content is
        // used as a string resource id.
        vmMap.toastEvent.observe(viewLifecycleOwner) {
            if (it == Event(100)) {
                toast(getString(R.string.over_three_days))
                return@observe
            }
            ((it as? Event<*>)?.getContentIfNotHandled()?.run { if (this == 100) R.string.over_three_days else this as Int })?.let {
                toast(getString(it), duration = Toast.LENGTH_LONG)
            }
        }

        // A request for everything only moves the camera to latLng. Otherwise markers are loaded
        // for a bounds whose two corners are both that single point.
        vmMap.refreshEvent.observe(viewLifecycleOwner) {
            when (it) {
                is MapEvent.RefreshEvent -> if (it.requestAll) {
                    vmMap.loading.value = true
                    googleMap.animateCamera(CameraUpdateFactory.newLatLng(it.latLng))
                } else {
                    vmMap.loading.value = true
                    vmMap.getMarkers(LatLngBounds.builder().include(it.latLng).build(), vmMap.responseAll)
                }

                else -> {}
            }
        }

        // data is a Triple whose second and third values are the latitude and longitude. They are
        // stored as strings, the map and the cluster items are cleared, the tokens and selected
        // time are reset, and the camera flies there at zoom 16.
        vmMap.locationEvent.observe(viewLifecycleOwner) {
            when (it) {
                is Response.SUCCESS -> {
                    val (_, lastKnownLatitude, lastKnownLongitude) = it.data as Triple<*, *, *>

                    prefRepo.putCommuSelectedLat(lastKnownLatitude.toString())

                    prefRepo.putCommuSelectedLng(lastKnownLongitude.toString())

                    googleMap.clear()
                    mapHolder.clusterManager?.clearItems()
                    vmMain.lastContentsTokens = emptyList()
                    vmMap.resetSelectedTime()
                    // A value whose text contains "null" becomes 0.0, so a missing latitude places
                    // the camera at latitude 0.
                    googleMap.animateCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                lastKnownLatitude.toString()
                                    .run { if (contains("null")) "0.0" else this }.toDouble(),
                                lastKnownLongitude.toString()
                                    .run { if (contains("null")) "0.0" else this }.toDouble()
                            ),
                            16.0f
                        )
                    )
                    // The simulated click reuses the my-commu branch of onClick, which shows
                    // loading and loads the user's own threads.
                    binding.myCommuBtn.callOnClick()

                    // Updates stop after the first successful fix, so each request moves the
                    // camera once.
                    vmMap.stopLocationUpdates()
                }

                is Response.ERROR -> {
                    vmMap.setLoading(false)
                    toast(it.errorMessage)
                }

                else -> {}
            }
        }

        // An event equal to MoveCameraEvent(null) is ignored without being consumed. An already
        // handled event turns loading off, and a non-null position flies the camera there at zoom
        // 16.
        vmMap.moveCameraEvent.observe(viewLifecycleOwner) {
            if (it == Event(MapEvent.MoveCameraEvent(null))) return@observe

            val cameraEvent = it.getContentIfNotHandled()
            if (cameraEvent == null) {
                vmMap.loading.value = false
                return@observe
            }

            cameraEvent.cameraPosition?.let { position ->
                googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(position, 16.0f))
            }
        }


        // The content is a thread id string. The marker whose ownerId equals the part before the
        // first "." is remembered as clicked, for example "abc.Title" gives "abc". A
        // ConcurrentModificationException during the marker scan is swallowed and leaves the
        // clicked marker as it was.
        vmMap.commentEvent.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            it.getContentIfNotHandled()?.apply {
                try {
                    mapHolder.clickedCommuContent =
                        mapHolder.clusterManager?.markerCollection?.markers?.firstOrNull { (it.tag as? MapMarker)?.ownerId == this.split(".").first() }

                } catch (e: ConcurrentModificationException) {
                }

                mapPersistBottomFrag.toggleVisible(0, false)
                mapPersistBottomFrag.expand()
                // Dismissing the sheet clears the clicked marker.
                mapPersistBottomFrag.setDismissListener {
                    mapHolder.clickedCommuContent = null
                }
                // The keyboard is hidden when a drag starts from the collapsed state, and when the
                // sheet becomes fully expanded, using the focused view inside the sheet. The !!
                // requires the sheet's view to exist.
                mapPersistBottomFrag.setBottomSheetListener { (newState, slideOffset) ->
                    var oldState = mapPersistBottomFrag.getState()

                    if (oldState == BottomSheetBehavior.STATE_COLLAPSED && newState == BottomSheetBehavior.STATE_DRAGGING) {
                        val imm =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(view.windowToken, 0)
                    } else if (newState == BottomSheetBehavior.STATE_EXPANDED) {
                        val imm =
                            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager
                        imm?.hideSoftInputFromWindow(mapPersistBottomFrag.view!!.findFocus()?.windowToken, 0);
                    }


                }

                // Runs half a second after expand() so the toggle button moves once the sheet has
                // started opening.
                lifecycleScope.launch(Dispatchers.Main) {
                    delay(500L)
                    mapPersistBottomFrag.moveToggleBtn()
                }

                // The stored contents text has a fixed name replaced by the id's last four
                // characters. When the selected time is 0, a second fixed word is also suffixed
                // with them. The result is split on "/" into fields, and the id must be at least
                // four characters long.
                val dataName = when (vmMap.selectedTime?.value) {
                    0 -> prefRepo.commuContentsData.replace(
                        "김철수", substring(length - 4)
                    ).replace("미정", "미정_" + substring(length - 4))

                    else -> prefRepo.commuContentsData.replace(
                        "김철수", substring(length - 4)
                    )
                }.split("/")


                // Field 0 equal to "z" turns photo sharing on. Field 1, without its "$"
                // delimiters, is split on ", " into image URLs. A missing field gives an empty
                // list.
                mapPersistBottomFrag.argument =
                    CommuBottomData(commuThreadData = SuperSimpleCommuContentData(
                        contentId = this,
                        title = this.split(".").last(),
                        photoShareActive = dataName.first() == "z",
                        imageUrls = dataName.getOrNull(1)
                            ?.removePrefix("$")?.removeSuffix("$")?.split(", ") ?: emptyList(),
                        videoUrls = dataName.getOrNull(2)?.indexOf("[").run {
                            if (this == null || this == -1) return@run emptyList()
                            dataName[2].substring(
                                startIndex = this + 1, endIndex = dataName[2].indexOf("]")
                            ).split("\", \"").map { "VIDEO." + it.split("/").last() }
                        },
                        isSlide = true
                    ).apply {
                        // The name is "$@" plus the last four characters of ownerId's hash code
                        // text, so the same ownerId always gets the same name.
                        authUserName = "$@" + ownerId.hashCode().toString()
                            .run { substring(length - 4) }
                    })


                // show can throw IllegalStateException after the state is saved; it is swallowed
                // and the sheet stays hidden.
                try {
                    mapPersistBottomFrag.show()
                } catch (e: IllegalStateException) {
                }
            }
        }

        // Content 0 resets the selected time. Otherwise, choosing the current value again turns on
        // show-all and sets the time to -1, -1 becomes 0, and any other value is used as is. With
        // the current time 3: choosing 3 gives -1 and show-all; choosing 5 gives 5. Markers then
        // reload for the visible region.
        vmMap.selectedEvent.observe(viewLifecycleOwner) {
            (it.getContentIfNotHandled() ?: return@observe).apply {
                if (this == 0) {
                    vmMap.resetSelectedTime()
                    return@observe
                }

                vmMap.setAll(this == vmMap.selectedTime!!.value)

                val time = when {
                    this == vmMap.selectedTime!!.value -> -1
                    else -> when (this) {
                        -1 -> 0; else -> this
                    }
                }
                vmMap.setSelectedTime(time)

                vmMap.getMarkers(googleMap.projection.visibleRegion.latLngBounds, vmMap.responseAll)
            }
        }


        // Reclustering after clearing makes the map drop the drawn markers at once.
        vmMap.clearEvent.observe(viewLifecycleOwner) {
            mapHolder.clusterManager?.clearItems()
            mapHolder.clusterManager?.cluster()
        }

        // The minimum zoom is raised to the requested level and the maximum is set to 20, then the
        // camera zooms in place. For example, 19 locks the range to 19–20 until another zoom event
        // changes it.
        vmMap.zoomEvent.observe(viewLifecycleOwner) {
            it?.getContentIfNotHandled()?.let { localZoom ->

                googleMap.setMinZoomPreference(localZoom.toFloat())

                googleMap.setMaxZoomPreference(20f)
                googleMap.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        googleMap.cameraPosition.target, localZoom.toFloat()
                    )
                )

            }

        }


        // Changes the bar text only while the fragment has a context, and only for the collapsed
        // or expanded state; other states leave the text unchanged.
        vmMap.resultEvent.observe(viewLifecycleOwner, Observer<Event<MapResult>?> {
            it?.getContentIfNotHandled()?.let {
                if (context != null) {
                    it.run {
                        binding.btnBarText.text = when (newState) {
                            BottomSheetBehavior.STATE_COLLAPSED -> getString(R.string.open)
                            BottomSheetBehavior.STATE_EXPANDED -> getString(R.string.close)
                            else -> return@let
                        }
                    }
                }
            }
        })

        // Sends a back press through the dispatcher, so it reaches onBackPressedCallback when that
        // callback is registered.
        vmMap.backEvent.observe(viewLifecycleOwner) {
            it.getContentIfNotHandled()?.run {
                lifecycleScope.launch(Dispatchers.Main) {
                    requireActivity().onBackPressedDispatcher.onBackPressed()
                }
            }
        }

        // Each of these events is passed to a handler object built around this fragment. The casts
        // require the payload to be the matching request type.
        vmMap.adPlatformEvent.observe(viewLifecycleOwner) { it?.let(ContentIdHandler(this)) }
        vmMap.shareEvent.observe(viewLifecycleOwner) { CommentPostListener(this)(it as CommuCommentPOST) }
        vmMap.reloadEvent.observe(viewLifecycleOwner) { CommentPutHandler(this)(it as CommuCommentPUT) }
        vmMap.loginEvent.observe(viewLifecycleOwner) { CommentLikeListener(this)(it as CommuThreadLikePUT) }
        vmMap.commuUserPut.observe(viewLifecycleOwner) { CommuUserPutHandler(this)(it) }
        vmMap.searchEvent.observe(viewLifecycleOwner) { CommuThreadPostHandler(this)(it as CommuThreadPOST) }
        vmMap.routeEvent.observe(viewLifecycleOwner) { CommuThreadPutHandler(this)(it as CommuThreadPUT) }
        vmMap.pinEvent.observe(viewLifecycleOwner) { CommuFragThreadDeleteHandler(this)(it as CommuThreadDELETE) }
        vmMap.reportEvent.observe(viewLifecycleOwner) { ReportSubmitHandler(this)(it as CommuCommentReportPOST) }
        vmMap.photoEvent.observe(viewLifecycleOwner) { CommuFragThreadReportHandler(this)(it as CommuThreadReportPOST) }
        // The ends of the sheet's lists: the detail's comments and the area's list load their next pages.
        vmMap.scrollBottomEvent.observe(viewLifecycleOwner) { CommuFragMoreCommentsLoader(this)(it == true) }
        vmMap.threadLoaded.observe(viewLifecycleOwner) { CommuFragBoundsContentLoader(this)(it) }
        // My list's switch: my comments, or my threads again.
        vmMap.commuCommentVisibleEvent.observe(viewLifecycleOwner) { CommentTabListener(this)(it == true) }
        // A comment deletion goes to its handler. A value equal to the sheet's tag dismisses the
        // sheet on the next view loop pass and registers the back callback again; an
        // IllegalStateException is swallowed.
        vmMap.dismissEvent.observe(viewLifecycleOwner) {
            when (it) {
                is CommuCommentDELETE -> CommentDeleteHandler(this)(it)
                mapPersistBottomFrag.tag -> {
                    try {
                        view.post { mapPersistBottomFrag.dismiss() }
                        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
                    } catch (e: IllegalStateException) {
                    }
                }
            }
        }

        // When the sheet reports false, the back callback is added again after one second; when it
        // reports true, the callback is added at once.
        vmMap.bottomSheetEvent.observe(viewLifecycleOwner) {
            if (!it) {
                lifecycleScope.launch {
                    delay(1000L)
                    requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
                }
            } else requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
        }

        vmMap.visibilityEvent.observe(viewLifecycleOwner) {
            if (it == null) return@observe

            // Any value other than VISIBLE sets the holder to show everything.
            mapHolder.isVisibleAll = it != MapVisibility.VISIBLE
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Only the children are cancelled; the scope itself stays usable, so a new terms check can
        // launch in it again.
        coroutineScope.coroutineContext.cancelChildren()
    }

    override fun onDestroyView() {
        try {
            // The sheet is removed from its own fragment manager before the view goes away.
            // commitAllowingStateLoss lets this run after state saving, and any exception is
            // swallowed.
            mapPersistBottomFrag.parentFragmentManager.beginTransaction()
                .remove(mapPersistBottomFrag).commitAllowingStateLoss()
        } catch (e: Exception) {
        }
        super.onDestroyView()
    }

    override fun onResume() {
        super.onResume()
        (requireActivity() as MainAct).getCurrentLocation()
    }

    override fun onStart() {
        super.onStart()
        // The callback, "UPLOAD_DONE" and "MODIFY_DONE" registrations are paired with their
        // removal in onStop, so they are active only while the fragment is started.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)

        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(commuThreadPOSTReceiver, IntentFilter("UPLOAD_DONE"))
        LocalBroadcastManager.getInstance(requireActivity())
            .registerReceiver(commuThreadPUTReceiver, IntentFilter("MODIFY_DONE"))
    }

    override fun onStop() {
        onBackPressedCallback.remove()
        super.onStop()
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(commuThreadPOSTReceiver)
        LocalBroadcastManager.getInstance(requireActivity()).unregisterReceiver(commuThreadPUTReceiver)
    }

    /**
     * The id most recently passed to commuComment; nothing in this class clears it.
     */
    var pendingCommentId: String? = null
    /**
     * Loads the thread's comments and runs action on every SUCCESS emission. An ERROR emission
     * turns loading off and shows the message.
     */
    fun commuComment(commentId: String, action: () -> Unit) {
        pendingCommentId = commentId
        lifecycleScope.launch {
            vmMap.getComment(
                commentId
            ).collectLatest {
                when (it) {
                    is Response.SUCCESS -> {
                        action()
                    }

                    is Response.ERROR -> {
                        vmMap.setLoading(false)
                        toast(it.errorMessage)
                    }

                    else -> {}
                }
            }
        }
    }

    private var backgroundAnimation: AnimationDrawable? = null
    /**
     * Comment page index. At 1, requestComment replaces the list; at any later value it appends to
     * it. pageSize is the number of comments per request.
     */
    var pageIndex = 1
    val pageSize = 20
    /**
     * For each marker whose icon URL matches the loaded icon, the item is updated and clustered
     * again. With n matching markers, cluster runs n times.
     */
    override fun onImageLoaded(icon: MapMarker.Icon) {
        mapHolder.clusterManager?.run {
            markers.forEach {
                if (it.icon.url == icon.url) {
                    updateItem(it)
                    cluster()
                }
            }
        }
    }

    /**
     * Turns an upload-finished broadcast into a thread POST. Missing strings become "", a missing
     * isDel becomes "0", and blank or null file keys are dropped, for example ["k1", " ", null]
     * gives ["k1"]. The request runs in a new Main scope that is not tied to this fragment's
     * lifecycle.
     */
    private val commuThreadPOSTReceiver: BroadcastReceiver = object : BroadcastReceiver() {

        override fun onReceive(context: Context?, intent: Intent?) {
            val fileKeyList = intent?.getStringArrayListExtra("fileKeyList")
            val videoKey = intent?.getStringExtra("videoKey")
            val lat = intent?.getStringExtra("lat") ?: ""
            val lon = intent?.getStringExtra("lon") ?: ""
            val title = intent?.getStringExtra("title") ?: ""
            val bodyText = intent?.getStringExtra("content") ?: ""
            val isDel = intent?.getStringExtra("isDel") ?: "0"

            vmMain.fileKeyList = if (fileKeyList != null) ArrayList(fileKeyList.toList()) else ArrayList()
            vmMain.videoKey = videoKey

            val commuThreadPOST = CommuThreadPOST(
                lat = lat,
                lon = lon,
                title = title,
                content = bodyText,
                isDel = isDel,
                photoKey = vmMain.fileKeyList.filterNotNull().filter { it.trim().isNotEmpty() },
                videoKey = vmMain.videoKey
            )
            CoroutineScope(Dispatchers.Main).launch {
                commuThreadPost(commuThreadPOST)
            }

        }

    }

    /**
     * Same mapping as the upload receiver, plus contentId, for a thread PUT sent after a
     * modify-finished broadcast.
     */
    private val commuThreadPUTReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            val fileKeyList = intent?.getStringArrayListExtra("fileKeyList")
            val videoKey = intent?.getStringExtra("videoKey")
            val lat = intent?.getStringExtra("lat") ?: ""
            val lon = intent?.getStringExtra("lon") ?: ""
            val title = intent?.getStringExtra("title") ?: ""
            val bodyText = intent?.getStringExtra("content") ?: ""
            val isDel = intent?.getStringExtra("isDel") ?: "0"
            val contentId = intent?.getStringExtra("contentId") ?: ""

            vmMain.fileKeyList = if (fileKeyList != null) ArrayList(fileKeyList.toList()) else ArrayList()
            vmMain.videoKey = videoKey

            val commuThreadPUT = CommuThreadPUT(
                contentId = contentId,
                lat = lat,
                lon = lon,
                title = title,
                content = bodyText,
                isDel = isDel,
                photoKey = vmMain.fileKeyList.filterNotNull().filter { it.trim().isNotEmpty() }.toMutableList(),
                videoKey = vmMain.videoKey
            )
            CoroutineScope(Dispatchers.Main).launch {
                commuThreadPut(commuThreadPUT)
            }

        }
    }


    /**
     * Returns a new collector on each call, so every cluster request collects into its own
     * instance.
     */
    internal fun clusterResultCollector() = CoClusterContentCollector(this)

    /** Loads the threads inside the box the two corners span. */
    suspend fun coBoundsId(nlat: Double, nlng: Double, slat: Double, slng: Double) =
        loadCoBoundsId(slat, slng, nlat, nlng)

    /** Follows the device's location on the map. */
    fun fetchLocation() {
        lifecycleScope.launch(block = CommuFragCollectLocation(this))
    }

    /**
     * The tokens are stored in lastContentsTokens before the request. The back-stack result
     * observer compares against them to tell whether an item is already on the map.
     */
    fun coClusterContent(tokens: List<String>) {
        lifecycleScope.launch {
            vmMain.lastContentsTokens = tokens
            val post = CommuThreadListPOST(
                contents = tokens
            )
            vmMap.reportRepo.commuThread(post) {
                vmMain.setLoading(false)
            }.collect(clusterResultCollector())
        }
    }

    /**
     * With a null id the user's own profile is requested, and only then are the nickname and photo
     * saved and shown. For another id, or for a failed result, loading is only cleared. An empty
     * nickname opens the sheet on its first page so the profile can be filled in.
     */
    fun coCommuUser(id: String? = null) {
        lifecycleScope.launch {
            vmMap.reportRepo.commuUser(id) {
                vmMain.setLoading(false)
            }.collect {
                vmMain.setLoading(false)
                if (!it.result || id!=null) return@collect
                with(prefRepo) {
                    putCommuNickname(it.nickname ?: "")
                    putCommuProfile(it.photoKey ?: "")
                }
                binding.setPhotoImg(it.photoKey)
                if(it.nickname.isNullOrEmpty()) {
                    mapPersistBottomFrag.toggleVisible(0, false)
                    mapPersistBottomFrag.expand()
                }
            }
        }
    }

    fun coMyContent() {
        lifecycleScope.launch {
            // Page 1 with a size of 9999 fetches the user's threads in one request.
            vmMap.reportRepo.commuUserThread(null, 1, 9999){
                vmMain.setLoading(false)
            }.collect{
                vmMain.setLoading(false)
                if (it.result) {
                    vmMap.contentsCount = it.contentsCount ?: "0"

                    // Non-null contents are stored and the my-list page opens half a second later.
                    // Null contents leave the list empty and nothing opens. An empty but non-null
                    // list is stored empty and the page still opens.
                    it.contents?.let { contents ->
                        vmMap.commuMyListContents = contents
                        lifecycleScope.launch {
                            delay(500)
                            mapPersistBottomFrag.myList()
                        }
                    }

                    if (it.contents.isNullOrEmpty()) {
                        vmMap.commuMyListContents = emptyList()
                    }
                } else {
                    vmMain.setLoading(false)
                    // A custom result raises the retry flag; an error result shows its message as
                    // a toast.
                    handleApiResult(
                        it,
                        onCustom = { vmMain.showRetryEvent.value = true },
                        onError = { this@CommuFrag.showErrorToast(it.error) }
                    )
                }
            }
        }
    }

    /**
     * Each successful page first removes the sheet's dynamic comment views. On page 1 the list is
     * replaced, and on later pages it is appended: 20 comments from page 1 plus 20 from page 2
     * gives 40. comments must be non-null on a successful result, and callback runs after every
     * emission.
     */
    fun requestComment(contentId: String, callback: () -> Unit){
        lifecycleScope.launch {
            vmMap.reportRepo.commuComment(contentId, pageIndex, pageSize){
                vmMain.setLoading(false)
            }.collect{
                vmMain.setLoading(false)

                if (it.result) {
                    mapPersistBottomFrag.commuDetailCommentDynamicRemove()
                    vmMap.commuComment = if(pageIndex == 1) it.comments!! else vmMap.commuComment.toMutableList().apply { addAll(it.comments!!) }
                    if(vmMap.commuComment.isNotEmpty()) mapPersistBottomFrag.commuComment(vmMap.commuComment)
                    Timber.tag("song")
                    Timber.d(vmMap.commuComment.size.toString())
                } else {
                    handleApiResult(
                        it,
                        onCustom = { vmMain.showRetryEvent.value = true },
                        onError = { this@CommuFrag.showErrorToast(it.error) }
                    )
                }
                callback()
            }
        }
    }

    companion object {
        const val defaultMode = 0
        /**
         * A fixed object, shared by every use of this property.
         */
        val loadMoreCommuComment: () -> Unit = CommuFragLoadMoreCommuCommentNoOp

        /**
         * Static entry that loads the fragment's own profile.
         */
        fun coCommuUser(frag: CommuFrag) = frag.coCommuUser()

        fun deleteCallback(frag: CommuFrag): () -> Unit = LoadingOffAction(frag)

        /** A deleted thread: the sheet folds and the map reloads. */
        suspend fun onDeleteSuccess(frag: CommuFrag) = collapsePersistSheet(frag)

        /** The next page of the ids the bounds query found (up to 100), added to the list; the page leaves the
         *  ids at once, so a list end reached again while it loads asks for the page after it. */
        suspend fun coBoundsContent(frag: CommuFrag) = frag.run {
            // Example: with 250 ids, the pages take 100, 100 and then 50, leaving 150, 50 and 0
            // ids. Each successful page is appended to the existing list.
            val page = vmMap.commuBoundsListIds.take(100)
            vmMap.commuBoundsListIds = vmMap.commuBoundsListIds.drop(100)
            vmMap.reportRepo.commuThread(CommuThreadListPOST(page)) {
                vmMain.setLoading(false)
            }.collect {
                if (it.result) {
                    vmMap.commuBoundsListContents = vmMap.commuBoundsListContents + (it.contents ?: emptyList())
                }
            }
        }

        /**
         * Every item's contentId must be non-null. The refresh button shows loading, an
         * IllegalStateException from a destroyed binding is swallowed, the shown contents are
         * cleared and the cluster's threads are requested. The cluster position is saved as the
         * selected point before reclustering.
         */
        fun onClusterClick(
            commuFrag: CommuFrag,
            clusterManager: ClusterManager<MapMarker>,
            cluster: Cluster<MapMarker>
        ) {
            val tokens = mutableListOf<String>()
            cluster.items.forEach { tokens.add(it.commuContent.contentId!!) }
            try {
                commuFrag.binding.refreshButton.setLoading(true)
            } catch (e: IllegalStateException) {
            }
            commuFrag.vmMap.setContents(emptyList())
            commuFrag.coClusterContent(tokens)
            commuFrag.prefRepo.putCommuSelectedLat("${cluster.position.latitude}")
            commuFrag.prefRepo.putCommuSelectedLng("${cluster.position.longitude}")
            clusterManager.cluster()
        }
    }


}
