/*
 * Waits for the SupportMapFragment to hand over its GoogleMap, stores it on the fragment, and then
 * configures and wires everything that depends on it. After setting map UI options and moving the
 * watermark and compass views, it starts camera, click, marker and init work as separate
 * coroutines and registers LiveData observers. Without a saved camera position it moves to the
 * last stored coordinates or a fixed default. It then records the camera target, hands any dynamic
 * link in the launching intent to deeplinkCallback, and may show the vehicle registration dialog
 * once.
 */
package com.welmelix.sul.ui.frag.main

import android.text.TextUtils
import android.view.View
import android.widget.RelativeLayout
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Uses
import com.welmelix.sul.ui.dialog.RegVehicleDialog
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.jvm.internal.Ref
import timber.log.Timber

suspend fun setUpMap(frag: MapFrag) {
    val mapFragment = frag.childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment

    // wait until the map fragment delivers its GoogleMap
    frag.googleMap = mapFragment?.let { fragment ->
        suspendCancellableCoroutine<GoogleMap> { continuation ->
            fragment.getMapAsync { continuation.resume(it) }
        }
    }!!
    // The map is published to the view model before the rest of the setup, so mapReady observers
    // receive it first.
    frag.vmMap.mapReady.value = frag.googleMap
    frag.googleMap.isTrafficEnabled = false
    frag.googleMap.isIndoorEnabled = false
    frag.googleMap.uiSettings.isCompassEnabled = true
    frag.googleMap.uiSettings.isMapToolbarEnabled = false
    frag.googleMap.uiSettings.isMyLocationButtonEnabled = false
    frag.googleMap.uiSettings.isRotateGesturesEnabled = true
    frag.googleMap.uiSettings.isTiltGesturesEnabled = false
    frag.googleMap.uiSettings.isZoomControlsEnabled = false

    //watermark
    val watermark = frag.binding.root.findViewWithTag<View>("GoogleWatermark")
    // Rules set to 0 clear the left, top and end anchors, so the watermark ends up at the
    // bottom-start corner of its RelativeLayout parent.
    val rlp = watermark.layoutParams as RelativeLayout.LayoutParams
    rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE)
    rlp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
    rlp.addRule(RelativeLayout.ALIGN_PARENT_START, RelativeLayout.TRUE)
    rlp.addRule(RelativeLayout.ALIGN_PARENT_TOP, 0)
    rlp.addRule(RelativeLayout.ALIGN_PARENT_END, 0)
    watermark.layoutParams = rlp
    // Bottom padding moves the map's own controls and watermark up by map_padding pixels.
    frag.googleMap.setPadding(0, 0, 0, frag.resources.getDimensionPixelSize(R.dimen.map_padding))

    //compass
    val compass = frag.binding.root.findViewWithTag<View>("GoogleMapCompass")
    val rlpC = compass.layoutParams as RelativeLayout.LayoutParams
    // Compass is resized to 50dp square and pinned to the top-end corner with small insets.
    rlpC.width = DUtils.dp(50)
    rlpC.height = DUtils.dp(50)
    rlpC.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, 0)
    rlpC.addRule(RelativeLayout.ALIGN_PARENT_LEFT, 0)
    rlpC.addRule(RelativeLayout.ALIGN_PARENT_START, 0)
    rlpC.addRule(RelativeLayout.ALIGN_PARENT_TOP, RelativeLayout.TRUE)
    rlpC.addRule(RelativeLayout.ALIGN_PARENT_END, RelativeLayout.TRUE)
    rlpC.marginEnd = frag.resources.getDimensionPixelSize(R.dimen.small_padding)
    rlpC.topMargin = frag.resources.getDimensionPixelSize(R.dimen.small_margin)
    compass.layoutParams = rlpC

    // Each of these runs in its own coroutine, so one of them suspending does not hold back the
    // others or the rest of this function.
    frag.lifecycleScope.launch {
        initCamera(frag)
    }
    frag.lifecycleScope.launch {
        initMapClick(frag)
    }
    frag.lifecycleScope.launch {
        initMarkers(frag)
    }
    frag.googleMap.setOnCameraMoveStartedListener(MapFragListener(frag))

    frag.lifecycleScope.launch {
        collectMapInit(frag)
    }

    // The use list lands in listLiveData (MainAct's useList and the other loaders).
    frag.vmMain.listLiveData.observe(frag.viewLifecycleOwner) { setParkedCallback(frag).onChanged(it?.filterIsInstance<Uses>()) }

    // The compass heading turns the camera; the sheet's moves stop the camera's idle updates of
    // its target until the sheet is hidden again.
    frag.vmMap.heading.observe(frag.viewLifecycleOwner) { CameraFollowHandler(frag)(it) }
    // A null event counts as false and removes the idle listener.
    frag.vmMap.moveEvent.observe(frag.viewLifecycleOwner) { idleCallback(frag)(it == true) }

    // One BooleanRef is created here and handed to the observer, so its value persists across
    // every position the observer receives.
    val cameraCentered = Ref.BooleanRef()
    frag.vmMap.cameraPosition.observe(frag.viewLifecycleOwner, cameraCenterObserver(frag, cameraCentered))


    // The default applies only when no position was restored. A blank stored latitude or longitude
    // each fall back to their own default, and the camera uses zoom 17.
    if (frag.vmMap.cameraPosition.value == null) {
        val lat = if (TextUtils.isEmpty(frag.prefRepo.lastLat)) 10.8230989 else frag.prefRepo.lastLat.toDouble()
        val lng = if (TextUtils.isEmpty(frag.prefRepo.lastLng)) 106.6296638 else frag.prefRepo.lastLng.toDouble()
        val cameraPos =
            CameraPosition.Builder().target(LatLng(lat, lng)).zoom(17f).build()
        frag.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPos))
    }

    // Read after the optional move above, so on a first start this holds the stored or default
    // point.
    frag.vmMap.cameraTarget.value = frag.googleMap.cameraPosition.target


    // Listeners are bound to the activity and are removed when it stops. A found link goes to
    // deeplinkCallback, and failures are only logged.
    FirebaseDynamicLinks.getInstance().getDynamicLink(frag.requireActivity().intent)
        .addOnSuccessListener(frag.requireActivity(), deeplinkCallback(frag))
        .addOnFailureListener(frag.requireActivity()) { e ->
            Timber.e(e)
        }

    // Flag is cleared before the checks, so a pending request is handled at most once even when no
    // dialog is shown.
    if (frag.vmMain.pendingRegVehicle) {
        frag.vmMain.pendingRegVehicle = false
        if (frag.vmMain.vehicle.value == null && !frag.prefRepo.regVehicleSkip) {
            val regFrag = RegVehicleDialog(dialogCallback(frag))
            // Fragment transactions throw IllegalStateException after state is saved; that case is
            // logged and the dialog is skipped.
            try {
                regFrag.show(frag.requireActivity().supportFragmentManager, regFrag.tag)
            } catch (ignore: IllegalStateException) {
                Timber.d(ignore)
            }
        }
    }
}
