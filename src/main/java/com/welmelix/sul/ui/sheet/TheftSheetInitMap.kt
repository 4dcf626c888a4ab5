/*
 * Suspends until the sheet's map fragment delivers its GoogleMap and stores it on the sheet. It
 * then applies fixed UI settings and observes two LiveData sources: device location recenters the
 * map once, and the settings location shows the theft spot. Both handlers read sheet.googleMap, so
 * the map must be assigned before the observers are attached.
 */
package com.welmelix.sul.ui.sheet

import android.location.Location
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.welmelix.sul.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.suspendCancellableCoroutine

internal suspend fun initTheftMap(sheet: TheftSheet) {
    // If no fragment is found, or it is not a SupportMapFragment, the chain yields null and the !!
    // throws.
    val mapFragment: SupportMapFragment? = sheet.childFragmentManager.findFragmentById(R.id.mapView) as? SupportMapFragment
    mapFragment?.let { fragment ->
        suspendCancellableCoroutine<GoogleMap> { cont ->
            fragment.getMapAsync(TheftSheetAwaitMapCallback(cont))
        }
    }.let { sheet.googleMap = it!! }

    // All gestures are off, so the camera stays where the handlers below place it.
    sheet.googleMap.uiSettings.setAllGesturesEnabled(false)
    sheet.googleMap.isTrafficEnabled = false
    sheet.googleMap.isIndoorEnabled = false
    sheet.googleMap.uiSettings.setCompassEnabled(true)
    sheet.googleMap.uiSettings.setMapToolbarEnabled(false)
    sheet.googleMap.uiSettings.setMyLocationButtonEnabled(false)
    sheet.googleMap.uiSettings.setZoomControlsEnabled(false)

    // A fresh flag per call, shared with the handler, limits camera recentering to the first
    // location update.
    val moved = Ref.BooleanRef()
    val onLocation = TheftSheetCameraToFirstLocation(moved, sheet)
    // The observers follow the view lifecycle and stop when the sheet's view is destroyed.
    sheet.mapVm.locationLiveData.observe(sheet.viewLifecycleOwner) {
        onLocation(it as Location)
    }
    val onPosition = TheftSheetShowTheftLocation(sheet)
    sheet.settingsVm.location.observe(sheet.viewLifecycleOwner) {
        onPosition(it)
    }

}
