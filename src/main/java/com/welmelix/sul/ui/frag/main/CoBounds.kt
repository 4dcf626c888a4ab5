/*
 * Loads shops inside the given north, south, east and west bounds through the report repository
 * and shows them as markers on the MapFrag. Each emitted result clears the refresh spinner, resets
 * tracking, and either stores the shops as cluster data or passes the failure to handleApiResult.
 */
package com.welmelix.sul.ui.frag.main

import android.location.Location
import com.welmelix.sul.binding.showToast
import com.welmelix.sul.databinding.FragMapBinding
import com.welmelix.sul.repo.data.Vehicle
import timber.log.Timber

suspend fun coBounds(
    frag: MapFrag,
    filterText: String?,
    vehicle: Vehicle?,
    location: Location?,
    north: Double,
    south: Double,
    east: Double,
    west: Double,
    cluster: Boolean
) {
    frag.run {
        // Coordinates and bounds are sent as strings. Admins send 9999 instead of
        // permissionRequestCode, and their last list also contains 1.
        vmMap.reportRepo.shopList(
            initialMode, if (prefRepo.isAdmin) 9999 else permissionRequestCode,
            filterText, vehicle?.vehicleType, vmMap.cameraEvent.value?.codeId,
            location?.latitude?.toString(), location?.longitude?.toString(), north.toString(),
            south.toString(), east.toString(), west.toString(),if(prefRepo.isAdmin) "0,1,2,3" else "0,2,3"
        ) { }.collect {
                try {
                    // The spinner is left running while tracking. An IllegalStateException from
                    // the binding is ignored so the result is still handled.
                    if(!isTracking) (binding as FragMapBinding).refreshButton.setLoading(false)
                }catch (_:IllegalStateException){}
                isTracking = false
                if (it.result) {
                    // False marks the markers as bounds-driven, unlike coSearch.
                    vmMap.isSearch = false
                    //클러스터링 데이타
                    it.shops?.run {
                        vmMap.clusterEvent.value = this
                        // Whether markers are clustered comes from the caller's cluster flag.
                        showShopMarkers(this,cluster)
                        Timber.d(size.toString())
                    }

                    if (it.shops.isNullOrEmpty()) {
                    }
                } else {
                    handleApiResult(it, { vmMain.loadingEvent.value = true }){showToast(it.error)}
                }
            }
    }
}
