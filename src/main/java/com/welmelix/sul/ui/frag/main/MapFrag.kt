/*
 * Runs the main map screen. It holds a Google map with shop markers, a search field with filter
 * chips, and a persistent bottom sheet child fragment. onCreateView binds the layout and attaches
 * or reuses the sheet. onViewCreated starts map setup and observes view-model LiveData: shop lists
 * redraw the markers, locate and rider events move the camera, and search-area events reload the
 * visible region. The rotation sensor is registered in onResume and unregistered in onPause, and
 * it feeds a heading value. A back callback, live from onStart to onStop, first closes the sheet,
 * then the search panel, and only then passes the press on.
 */
package com.welmelix.sul.ui.frag.main

import android.content.Context
import android.content.Intent
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.location.Location
import android.location.LocationManager
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.core.view.OneShotPreDrawListener
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HALF_EXPANDED
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_HIDDEN
import com.google.android.material.bottomsheet.BottomSheetBehavior.STATE_SETTLING
import com.google.android.material.chip.Chip
import com.google.android.material.transition.platform.MaterialFade
import com.google.gson.Gson
import com.gun0912.tedpermission.TedPermissionUtil
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.FragMapBinding
import com.welmelix.sul.databinding.LayoutMarkerBinding
import com.welmelix.sul.model.ShopInfo
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.ui.act.MainAct
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.welmelix.sul.ui.dialog.RiderMapDialog
import com.welmelix.sul.ui.sheet.MapPersistBottomFrag
import com.welmelix.sul.utils.DUtils
import java.util.Timer
import kotlin.math.abs
import kotlinx.coroutines.launch
import timber.log.Timber

class MapFrag : BaseBindingFrag<FragMapBinding>(R.layout.frag_map), SensorEventListener {

    /**
     * Assigned in onCreateView. The back callback, the list button, showShopMarkers and
     * onDestroyView all read it, so none of them may run before onCreateView.
     */
    internal lateinit var mapPersistBottomFrag: MapPersistBottomFrag

    /**
     * Added to every raw azimuth before it is published. onSensorChanged subtracts it again from
     * currentHeading to recover the raw azimuth it last published.
     */
    internal var headingOffset = 0f
    internal var currentHeading = 0.0f

    /**
     * Every camera call in this class reads this field. Reading it before it is assigned throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var googleMap: GoogleMap


    internal var selectedMarker: Marker? = null
    internal var isTracking = false

    internal val initialMode = 1
    internal val permissionRequestCode = 999

    /**
     * Holds the shop markers that showShopMarkers last drew. Each call of that method removes all
     * of them from the map and empties the list before drawing again.
     */
    internal val markers = mutableListOf<Marker>()
    internal val selectedShops = mutableListOf<Marker>()

    private var sensorManager: SensorManager? = null
    private var rotationSensor: Sensor? = null
    /**
     * Holds 16 floats, which both getRotationMatrixFromVector and getOrientation accept. The array
     * is reused on every sensor event.
     */
    private val rotationMatrix = FloatArray(16)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition is held back until the first pre-draw, where onViewCreated starts
        // it.
        postponeEnterTransition()
        // Both fades have zero duration, so the transitions change nothing visible.
        enterTransition = MaterialFade().apply {
            duration = 0
        }
        exitTransition = MaterialFade().apply {
            duration = 0
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The base call runs before anything in the binding is touched below.
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            frag = this@MapFrag
            lifecycleOwner = this@MapFrag
            vmMap = this@MapFrag.vmMap
            vmMain = this@MapFrag.vmMain
            prefRepo = this@MapFrag.prefRepo

            searchInput.setOnEditorActionListener(
                SearchEditorActionListener(
                    binding
                )
            )

            // Clearing the field with the end icon reloads the shops of the visible map area
            // through onTextCleared.
            searchLayout.setEndIconOnClickListener {
                searchInput.setText(null)
                onTextCleared()
            }
        }

        sensorManager = requireContext().getSystemService(Context.SENSOR_SERVICE) as SensorManager
        // This is null on devices without a rotation vector sensor. In that case onResume
        // registers no listener and the heading never updates.
        rotationSensor = sensorManager?.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR)

        // Reuse the bottom sheet fragment if it is already attached
        val frag =
            childFragmentManager.findFragmentByTag(MapPersistBottomFrag.TAG) as? MapPersistBottomFrag
                ?: MapPersistBottomFrag().also {
                    // commitAllowingStateLoss lets the replace run even after the state has been
                    // saved. The cost is that the transaction is not kept in that saved state.
                    childFragmentManager.beginTransaction()
                        .replace(R.id.bottomSheetLayout, it, MapPersistBottomFrag.TAG)
                        .commitAllowingStateLoss()
                }
        mapPersistBottomFrag = frag

        return binding.root
    }


    override fun onPause() {
        super.onPause()
        // Unregistering here pairs with the registration in onResume, so no sensor events arrive
        // while the fragment is paused.
        sensorManager?.unregisterListener(this)
    }

    override fun onResume() {
        super.onResume()
        ((requireActivity()) as MainAct).loadCurrentLocation()

        rotationSensor?.also { sensor ->
            sensorManager?.registerListener(
                this, sensor, SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        (savedInstanceState ?: Bundle()).apply {
            putBoolean("dont_use_back_button", true)
            super.onViewCreated(view, this)
        }

        // Starts the transition postponed in onCreate, just before the view first draws.
        OneShotPreDrawListener.add(view) {
            startPostponedEnterTransition()
        }


        lifecycleScope.launchWhenCreated {
            loadInitialState(this@MapFrag)
        }
        lifecycleScope.launch { setUpMap(this@MapFrag) }

        // The shop-type codes MainAct loads become the filter chips; a marker event redraws the
        // selected marker.
        vmMain.tokenLiveData.observe(viewLifecycleOwner) { codes ->
            (codes as? List<*>)?.filterIsInstance<Code>()?.let(codeListCallback(this))
        }
        // A null event value counts as false.
        vmMap.markerEvent.observe(viewLifecycleOwner) { markerIconCallback(this)(it == true) }

        // If MainAct reports an unfinished fragment, the list is ignored and the markers are left
        // as they are. shopBottomOpenable is consumed once: only the first list after it is set
        // may open the sheet. The flash view is hidden in both cases.
        vmMain.shopList.observe(viewLifecycleOwner) { shops ->
            if (!(requireActivity() as MainAct).hasUnfinishedFrag) {
                showShopMarkers(shops, vmMain.shopBottomOpenable)
                vmMain.shopBottomOpenable = false
            }
            binding.flash.isVisible = false
        }


        vmMap.riderEvent.observe(viewLifecycleOwner) {
            val rider = vmMain.rider.value
            // If the rider or a coordinate is missing, 0.0 is used, so the camera moves toward
            // latitude 0, longitude 0.
            val latLng =
                LatLng(
                    rider?.riderLatitude?.toDouble() ?: 0.0, rider?.riderLongtitude?.toDouble() ?: 0.0
                )
            googleMap.animateCamera(CameraUpdateFactory.newLatLng(latLng), 400, null)
        }

        // Moves the camera to the stored location at zoom 17, over the platform's medium animation
        // time. A missing location falls back to (0, 0).
        vmMap.locateEvent.observe(viewLifecycleOwner) { locateEvent ->
            val loc = vmMap.locationLiveData.value
            val latLng = LatLng(
                loc?.latitude?.toDouble() ?: 0.0, loc?.longitude?.toDouble() ?: 0.0
            )
            val position = CameraPosition.Builder().target(latLng).zoom(17f).build()
            googleMap.animateCamera(
                CameraUpdateFactory.newCameraPosition(position),
                resources.getInteger(android.R.integer.config_mediumAnimTime),
                null,
            )
        }

        binding.searchInput.setOnFocusChangeListener(MapFocusChangeListener(this))

        vmMap.searchAreaEvent.observe(viewLifecycleOwner) {
            searchVisibleArea()
        }



        // Set to true on every view creation, including after returning from another screen.
        vmMap.visibleEvent.value = true

        // The event dialog needs a valid token, a non-empty event link, and a stored preference
        // that differs from "event_" plus that link. For example, with link "abc" and preference
        // "event_abc", no dialog is shown. If show fails with IllegalStateException (for example,
        // after state is saved), the error is only logged. isTokenValid is cleared once a link
        // qualifies, so the popup is tried only once until the flag is set again.
        if (vmMain.isTokenValid && vmMain.eventPageResult != null) {
            if (!vmMain.eventPageResult?.eventPageLink.isNullOrEmpty() && prefRepo.eventPopupEnable != "event_" + vmMain.eventPageResult?.eventPageLink) {
                val dialog = EventWebViewDialog()
                try {
                    dialog.show(requireActivity().supportFragmentManager, dialog.tag)
                } catch (e: IllegalStateException) {
                    Timber.d(e)
                }

                vmMain.isTokenValid = false
            }
        }
    }

    override fun onSensorChanged(event: SensorEvent?) {
        // Events from any sensor type other than the rotation vector are ignored.
        if (event == null || event.sensor?.type != Sensor.TYPE_ROTATION_VECTOR) return

        // Rotation matrix 계산
        SensorManager.getRotationMatrixFromVector(rotationMatrix, event.values)

        // Orientation 계산 (방위각)
        val orientation = FloatArray(3)
        // orientation[0] is the azimuth in radians, from -π to π. After conversion it spans -180
        // to 180 degrees.
        SensorManager.getOrientation(rotationMatrix, orientation)

        // radian을 degree로 변환하여 회전 각도 얻기
        val azimuth = Math.toDegrees(orientation[0].toDouble())

        // Compares against the raw azimuth last published. For example, with offset 10 and
        // currentHeading 100, the last raw value is 90. A new azimuth of 90.5 gives a diff of 0.5
        // and is skipped. A new azimuth of 91 gives a diff of 1 and publishes 101. Crossing ±180
        // gives a diff near 360, so it always publishes.
        val diff = abs(azimuth - (currentHeading - headingOffset))

        // Changes of 0.8 degrees or less are dropped, so small sensor jitter does not update
        // heading observers.
        if (diff > 0.8) {
            currentHeading = azimuth.toFloat() + headingOffset
            vmMap.heading.value = currentHeading
        }
    }


    /**
     * Accuracy changes are ignored, and readings are used at any accuracy.
     */
    override fun onAccuracyChanged(sensor: Sensor?, accuracy: Int) {}


    /**
     * Dispatches on the clicked view's id. Any id not listed here does nothing.
     */
    fun onClick(v: View) {
        when (v.id) {

            R.id.btnBanner -> {
                try {
                    // Any exception from starting the activity, such as ActivityNotFoundException
                    // when nothing can open the link, is swallowed.
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("https://redirect.example/UkMX")))
                } catch (ignore: Exception) {

                }

            }

            R.id.btnForYou -> {
                // Loading is shown before the coroutine starts, so the indicator appears at once.
                vmMain.setLoading(true)
                lifecycleScope.launch {
                    coCommuUser(this@MapFrag)
                }
            }

            R.id.btnList -> {
                // The sheet opens only when clusterEvent holds a non-empty value. Otherwise a
                // toast tells the user to search on the map first.
                if (!vmMap.clusterEvent.value.isNullOrEmpty()) {
                    mapPersistBottomFrag.apply {
                        onHiddenChanged(true)
                        bottomSheetBehavior.state = STATE_EXPANDED
                    }
                } else {
                    val message = getString(R.string.error_message_need_search_at_map)
                    HDToast.showToast(message)
                }
            }

            R.id.btnLoc -> {
                (requireActivity().getSystemService(Context.LOCATION_SERVICE) as LocationManager).apply {
                    // Only the GPS provider is checked. If it is off, the user is sent to the
                    // location settings and nothing else happens on this click.
                    if (!isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                        val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                        startActivity(intent)
                        return
                    } else {
                        // When location permissions are already granted, locChg runs at once.
                        // Otherwise TedPermission asks for coarse and fine location, and the
                        // listener gets the clicked view.
                        if (TedPermissionUtil.isGranted(
                                android.Manifest.permission.ACCESS_FINE_LOCATION, android.Manifest.permission.ACCESS_COARSE_LOCATION
                            )
                        ) {
                            val btnLoc = v as ImageButton
                            lifecycleScope.launch {
                                locChg(this@MapFrag)
                            }
                        } else {
                            //else 위치권한 셋팅을 안했음 -> 권한 요청을 해야함
                            TedPermission.create().setPermissionListener(locationPermissionListener(v, this@MapFrag))
                                .setDeniedMessage(getString(R.string.error_message_need_location_permission)).setPermissions(
                                    android.Manifest.permission.ACCESS_COARSE_LOCATION,
                                    android.Manifest.permission.ACCESS_FINE_LOCATION
                                ).check()
                        }
                    }
                }
            }

            R.id.btnRentList -> {
                // Each animateCamera call interrupts any camera animation still running. The
                // camera therefore settles on the last rented shop that has both coordinates, and
                // shops missing either coordinate are skipped.
                val shops = vmMain.rentedShops.value
                if (!shops.isNullOrEmpty()) {
                    shops.forEach {
                        val lat = it.shopLat
                        val lon = it.shopLon
                        if (!lat.isNullOrEmpty() && !lon.isNullOrEmpty()) {
                            val position = CameraPosition.Builder().target(
                                LatLng(
                                    lat.toDouble(), lon.toDouble()
                                )
                            ).zoom(17f).build()
                            googleMap.animateCamera(
                                CameraUpdateFactory.newCameraPosition(position),
                                resources.getInteger(R.integer.map_camera_anim_duration),
                                null,
                            )
                        }
                    }
                }
            }

            R.id.btnRefresh -> {
                lifecycleScope.launch {
                    // Runs in lifecycleScope, so it is cancelled if the fragment is destroyed
                    // before it finishes.
                    refreshShops(this@MapFrag)
                }
            }

            R.id.btnSearch -> {
                val key = binding.searchInput.text.toString()
                val inputMethodManager = binding.searchInput
                val context = requireContext()
                // The keyboard and the suggestion panel are hidden before any search starts.
                context.hideKeyboard(inputMethodManager)
                binding.panelLayout.isVisible = false


                // The database search runs only for non-empty text. coSearch below runs on every
                // press, even with empty text.
                if (!TextUtils.isEmpty(key)) {
                    lifecycleScope.launch {
                        dbSearch(this@MapFrag, key)
                    }
                }


                val loc: Location? = vmMap.locationLiveData.value
                // The vehicle is parsed from the JSON stored in preferences on each press.
                val vehicle: Vehicle = Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)
                val keyword = binding.searchInput.text.toString()
                lifecycleScope.launch {
                    coSearch(this@MapFrag, keyword, vehicle, loc)
                }
            }

            R.id.tvRiderMap -> {
                val dialog = RiderMapDialog()
                // Shown through the activity's fragment manager, so the dialog is not tied to this
                // fragment's child manager.
                dialog.show(
                    requireActivity().supportFragmentManager, dialog.tag
                )
            }
        }
    }


    override fun onDestroyView() {
        try {
            // The sheet is removed through its own parent manager, which is this fragment's child
            // manager, before the view goes away. Any exception from the removal is ignored.
            mapPersistBottomFrag.parentFragmentManager.beginTransaction()
                .remove(mapPersistBottomFrag).commitAllowingStateLoss()
        } catch (ignore: Exception) {
        }

        // Clearing cameraEvent changes how addCodeChip picks the pre-checked chip for the next
        // view.
        vmMap.cameraEvent.value = null

        super.onDestroyView()
    }


    /**
     * Enabled from creation. Its order is: an open, half-open or settling sheet is hidden first.
     * If the sheet is not open, a visible search panel is closed next. Only then does
     * handleBackPress take the press.
     */
    private val onBackPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            val sheetOpenState = mapPersistBottomFrag.bottomSheetBehavior.state


            when {
                // STATE_SETTLING counts as open, so a press while the sheet is still moving hides
                // it too.
                sheetOpenState == STATE_EXPANDED || sheetOpenState == STATE_SETTLING || sheetOpenState == STATE_HALF_EXPANDED -> {
                    mapPersistBottomFrag.apply {
                        bottomSheetBehavior.state = STATE_HIDDEN
                    }
                }

                binding.panelLayout.isVisible -> {
                    val inputMethodManager = binding.searchInput
                    val context = requireContext()
                    context.hideKeyboard(inputMethodManager)
                    binding.panelLayout.isVisible = false
                }

                else -> {
                    handleBackPress()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // The callback is added without a lifecycle owner, so onStop must remove it by hand.
        // Otherwise it would keep catching back presses while the fragment is stopped.
        requireActivity().onBackPressedDispatcher.addCallback(onBackPressedCallback)
    }

    override fun onStop() {
        onBackPressedCallback.remove()
        super.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The timer is a public field assigned elsewhere. It is cancelled only if it is non-null
        // when the fragment is destroyed.
        timer?.cancel()
    }

    var timer: Timer? = null


    fun showShopMarkers(shops: List<Shop>?, shouldAnimate: Boolean = false) {
        // A null list returns before anything changes, so the existing markers stay. An empty list
        // removes every marker.
        if (shops == null) return


        // Removing through the iterator takes each marker off both the map and the list in one
        // pass.
        markers.also {
            val iterator = it.iterator()
            while (iterator.hasNext()) {
                val marker = iterator.next()
                marker.remove()
                iterator.remove()
            }
        }


        var hasMarkers = false

        val latLngBoundsBuilder = LatLngBounds.Builder()



        shops.forEach lit@{ shop ->
            val lat = shop.lat ?: "0"
            val lon = shop.lon ?: "0"
            val hasGone = lat == "0" && lon == "0"
            if (hasGone) {
                return@lit
            }

            // Shops that are currently in use are not shown as markers
            val rentedShops = vmMain.rentedShops.value
            // Shops the user is currently renting get no marker.
            if (!rentedShops.isNullOrEmpty() && rentedShops.any { it.shopId == shop.shopId }) {
                return@lit
            }

            latLngBoundsBuilder.include(
                LatLng(
                    lat.toDouble(), lon.toDouble()
                )
            )


            val overlayBinding = LayoutMarkerBinding.inflate(
                LayoutInflater.from(requireContext())
            )

            // Admins see the isTemp status: "1" and "2" use the red icons, and "0" and "3" use the
            // normal open/closed icon. Any other non-empty value leaves the layout's default
            // image. Non-admins, or shops with an empty isTemp, always get the open/closed icon.
            val useVisibledShop = prefRepo.isAdmin
            overlayBinding.icon.apply {
                if (useVisibledShop && !shop.isTemp.isNullOrEmpty()) {
                    when (shop.isTemp) {
                        "0" -> setImageResource(
                            getShopIcon(
                                ShopInfo(
                                    shop.shopId ?: "",
                                    lat,
                                    lon,
                                    shop.isOpen,
                                    shop.price,
                                    false,
                                    shop.isTemp
                                )
                            )
                        )
                        "1" -> setImageResource(R.drawable.markerred)
                        "2" -> setImageResource(R.drawable.markerdeepred)
                        "3" -> setImageResource(
                            getShopIcon(
                                ShopInfo(
                                    shop.shopId ?: "",
                                    lat,
                                    lon,
                                    shop.isOpen,
                                    shop.price,
                                    false,
                                    shop.isTemp
                                )
                            )
                        )
                    }
                } else {

                    setImageResource(
                        getShopIcon(
                            ShopInfo(
                                shop.shopId ?: "",
                                lat,
                                lon,
                                shop.isOpen,
                                shop.price,
                                false,
                                shop.isTemp
                            )
                        )
                    )
                }


            }

            overlayBinding.label.apply {
                // A price of "0" shows the free text. Any other non-empty price is formatted by
                // DUtils, and a null or empty price hides the label.
                if (!shop.price.isNullOrEmpty()) {
                    if (shop.price == "0") {
                        isVisible = true
                        text = getString(R.string.text_free_bottom_danger)
                    } else {
                        isVisible = true
                        text = DUtils.formatPrice(shop.price)
                    }
                } else {
                    isVisible = false
                }
            }

            // The inflated layout is rendered into the marker bitmap. addMarker may return null,
            // and then the marker is not recorded in markers.
            val marker: Marker? = googleMap.addMarker(
                MarkerOptions().position(
                    LatLng(
                        lat.toDouble(), lon.toDouble()
                    )
                ).icon(DUtils.toMarkerIcon(overlayBinding.root))
            )

            marker?.apply {
                // The anchor (0, 1) puts the icon's bottom-left corner on the shop position.
                setAnchor(0f, 1f)
                // The tag carries the shop's ShopInfo, so later marker handling can identify the
                // shop from the marker.
                tag = ShopInfo(
                    shop.shopId ?: "",
                    lat,
                    lon,
                    shop.isOpen,
                    shop.price,
                    false,
                    shop.isTemp
                )
            }?.also { markers.add(it) }

            // Set once a shop passes both filters, even if addMarker returned null for it.
            hasMarkers = true
        }


        // The sheet is expanded only if at least one shop passed the filters and the caller asked
        // for it.
        if (hasMarkers && shouldAnimate) {
            try {
                val frag = mapPersistBottomFrag
                frag.onHiddenChanged(true)
                frag.bottomSheetBehavior.state = STATE_EXPANDED
            } catch (e: Exception) {
                Timber.d(e)
            }
        }
    }

    /** A cleared search shows the visible area's shops again. */
    fun onTextCleared() = searchVisibleArea()

    /**
     * Builds the search box from the map's visible region, reading its corners before launching.
     * The northeast corner gives the north and east limits, and the southwest corner gives the
     * south and west limits. They are passed to coBounds in the order north, east, south, west,
     * along with the current search text, the stored vehicle and the last location.
     */
    fun searchVisibleArea() {
        val loc = vmMap.locationLiveData.value

        val maxNorth = googleMap.projection.visibleRegion.latLngBounds.northeast.latitude
        val maxSouth = googleMap.projection.visibleRegion.latLngBounds.southwest.latitude

        val maxEast = googleMap.projection.visibleRegion.latLngBounds.northeast.longitude
        val maxWest = googleMap.projection.visibleRegion.latLngBounds.southwest.longitude

        val vehicle = Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)
        val searchKeyword = binding.searchInput.text.toString()

        lifecycleScope.launch {
            coBounds(
                this@MapFrag,
                searchKeyword,
                vehicle,
                loc,
                maxNorth,
                maxEast,
                maxSouth,
                maxWest,
                false,
            )
        }
    }


    /**
     * Shows loading, then hands the marker, the shop string and the last known location to
     * callCoShops in lifecycleScope.
     */
    fun fetchShopDetail(marker: Marker, shops: String, isLocated: Boolean) {
        val loc = vmMap.locationLiveData.value
        vmMain.setLoading(true)
        lifecycleScope.launch {
            callCoShops(this@MapFrag, shops, loc, isLocated, marker)
        }
    }

    companion object {
        /**
         * An empty or null open flag, or "1", counts as open. Any other value, such as "0", gets
         * the closed icon.
         */
        fun getShopIcon(info: ShopInfo): Int {
            return if (info.shopIsOpen.isNullOrEmpty() || info.shopIsOpen == "1") R.drawable.marker_normal
            else R.drawable.marker_close
        }


        /**
         * Uses the same open rule as getShopIcon, but returns the selected variants.
         */
        fun getSelectedShopIcon(frag: MapFrag, info: ShopInfo): Int {
            return if (info.shopIsOpen.isNullOrEmpty() || info.shopIsOpen == "1") R.drawable.marker_normal_selected
            else R.drawable.marker_close_selected
        }


        /**
         * Builds a checkable chip for one code and stores the Code in its tag. Inside apply,
         * resources refers to the chip's own resources.
         */
        fun addCodeChip(frag: MapFrag, code: Code) {
            val tagGroup = frag.binding.chipGroup

            val chip = Chip(frag.requireContext()).apply {
                isCheckable = true
                isCheckedIconVisible = false
                isCloseIconVisible = false
                isClickable = true
                chipMinHeight = resources.getDimensionPixelSize(R.dimen.margin_base).toFloat()
                elevation = resources.getDimension(R.dimen.margin_item_base)
                chipCornerRadius =
                    resources.getDimensionPixelSize(R.dimen.card_corner_radius).toFloat()
                chipStrokeColor =
                    ContextCompat.getColorStateList(frag.requireContext(), R.color.main_dark_color)
                setTextColor(ContextCompat.getColor(frag.requireContext(), R.color.text_white))
                chipBackgroundColor =
                    ContextCompat.getColorStateList(frag.requireContext(), R.color.main_dark_color)
                // This second setTextColor replaces the plain color set just above with the state
                // list.
                setTextColor(
                    ContextCompat.getColorStateList(
                        frag.requireContext(), R.color.button_text_color
                    )
                )
                chipIconTint = ContextCompat.getColorStateList(
                    frag.requireContext(), R.color.button_text_color
                )
                rippleColor = ContextCompat.getColorStateList(
                    frag.requireContext(), com.google.android.material.R.color.mtrl_choice_chip_ripple_color
                )
                text = code.codeName
                tag = code

                // Codes "1" to "6" map to their own drawables and a null codeId maps to the
                // free-code drawable. Any other id gives 0, and the chip is left without an icon.
                val temp = when (code.codeId) {
                    "1" -> R.drawable.code1
                    "2" -> R.drawable.code2
                    "3" -> R.drawable.code3
                    "4" -> R.drawable.code4
                    "5" -> R.drawable.code5
                    "6" -> R.drawable.code6
                    null -> R.drawable.freecode
                    else -> 0
                }
                if (temp != 0) {
                    chipIcon = resources.getDrawable(temp, null)
                }
            }

            // The chip starts checked when its codeId matches the stored camera event. When
            // cameraEvent is null, the comparison becomes codeId == null, so only a code with a
            // null codeId starts checked.
            if (code.codeId == frag.vmMap.cameraEvent.value?.codeId) {
                chip.isChecked = true
            }

            // Chips are appended to the group, and existing chips are never removed here.
            tagGroup.addView(chip)
        }
    }
}
