/*
 * Searches shops by filter text, vehicle type, camera code and location, passing null for all four
 * bounds. It always clusters the markers, sets search mode, and shows a toast when nothing
 * matches.
 */
package com.welmelix.sul.ui.frag.main

import android.location.Location
import com.welmelix.sul.R
import com.welmelix.sul.binding.showToast
import com.welmelix.sul.databinding.FragMapBinding
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.ui.custom.HDToast
import timber.log.Timber

suspend fun coSearch(
    frag: MapFrag,
    filterText: String?,
    vehicle: Vehicle?,
    location: Location?
) {
    frag.run {
        vmMap.reportRepo.shopList(
            initialMode, if(prefRepo.isAdmin) 9999 else permissionRequestCode,
            filterText, vehicle?.vehicleType, vmMap.cameraEvent.value?.codeId,
            location?.latitude?.toString(), location?.longitude?.toString(), null,
            null, null, null,if(prefRepo.isAdmin) "0,1,2,3" else "0,2,3",
            { }
        ).collect {
            // Unlike coBounds, the spinner is cleared whatever the tracking state is.
            try{
                (binding as FragMapBinding).refreshButton.setLoading(false)
            }catch (_:IllegalStateException){}
            if (it.result) {
                // True means the markers now come from a search, not from the visible bounds.
                vmMap.isSearch = true
                //클러스터링 데이타
                it.shops?.also { it0 ->
                    vmMap.clusterEvent.value = it0
                    showShopMarkers(it0,true)
                    Timber.d(it0.size.toString())
                }

                // A null list skips the block above, so cluster data is reset here as well.
                if (it.shops.isNullOrEmpty()) {
                    vmMap.clusterEvent.value = emptyList()

                    HDToast.showToast(getString(R.string.no_shops_message))
                }
            } else {
                // On failure, handleApiResult gets a loading trigger and a toast showing the
                // error.
                handleApiResult(it, { vmMain.loadingEvent.value = true }){showToast(it.error)}
            }
        }
    }
}
