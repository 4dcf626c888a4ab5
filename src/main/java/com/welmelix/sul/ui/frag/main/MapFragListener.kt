/*
 * Routes map and filter-chip input back into MapFrag. Camera moves started by a user gesture and
 * taps on the map close the keyboard and hide the panel. Choosing a chip updates the view model's
 * camera event and then re-runs the visible-area search.
 */
package com.welmelix.sul.ui.frag.main

import android.view.View
import androidx.core.view.isVisible
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.chip.Chip
import com.google.android.material.chip.ChipGroup
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.repo.data.Code

class MapFragListener(private val mapFrag: MapFrag) :
    GoogleMap.OnMapClickListener, ChipGroup.OnCheckedChangeListener,
    GoogleMap.OnCameraMoveStartedListener {
    override fun onCameraMoveStarted(reason: Int) {
        // Camera moves with any other reason value leave the keyboard and the panel untouched.
        if (reason == 1) { // the user gesture occurred
            hideKeyboard(mapFrag.requireContext(), mapFrag.binding.searchInput)
            mapFrag.binding.panelLayout.isVisible = false
        }
    }

    override fun onCheckedChanged(group: ChipGroup, checkedId: Int) {
        // The chip's tag must hold a Code, or the cast throws. When no chip is checked, the lookup
        // yields null and this block is skipped.
        group.findViewById<Chip>(checkedId)?.let {
            mapFrag.vmMap.cameraEvent.value = it.tag as Code
        }
        if(checkedId==View.NO_ID) //체크 해제된 경우
            mapFrag.vmMap.cameraEvent.value=null
        // Tracking is turned back on before the search, both when a chip is chosen and when it is
        // cleared.
        mapFrag.isTracking=true
        mapFrag.searchVisibleArea()
    }

    override fun onMapClick(lng: LatLng) {
        hideKeyboard(mapFrag.requireContext(), mapFrag.binding.searchInput)
        mapFrag.binding.panelLayout.isVisible = false
    }

}
