/*
 * Reverse-geocodes a coordinate pair on the IO dispatcher, posts the first address line to
 * settingsVm.mailEvent when one is found, then hides the map container and closes the dialog.
 */
package com.welmelix.sul.ui.dialog

import android.location.Geocoder
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@Suppress("DEPRECATION")
internal suspend fun MapDialog.getAddressFromLatLng(cameraPosition: Double, longitude: Double) {
    val address = withContext(Dispatchers.IO) {
        Geocoder(requireActivity()).getFromLocation(cameraPosition, longitude, 1)?.firstOrNull()
    }
    if (address != null) {
        settingsVm.mailEvent.value = address.getAddressLine(0)
    }
    binding.mapContainer.visibility = View.GONE
    dismissAllowingStateLoss()
}
