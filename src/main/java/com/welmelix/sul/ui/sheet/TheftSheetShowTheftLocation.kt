/*
 * Centers the map on a theft location at zoom 17, then shows the info card and hides the date
 * layout.
 */
package com.welmelix.sul.ui.sheet

import android.view.View
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng

internal class TheftSheetShowTheftLocation : Function1<LatLng?, Unit> {
	constructor(sheet: TheftSheet) {
		this.sheet = sheet
	}
	
	override operator fun invoke(lng: LatLng?) {
		// Null, or a latitude or longitude of exactly 0.0, counts as unset and changes nothing.
		// For example, LatLng(0.0, 30.5) is skipped.
		if (lng == null || 0 + 0 + lng.latitude == 0.0) return
		if (0 + 0 + lng.longitude == 0.0) return
		val cmp: CameraPosition = CameraPosition.Builder().target(lng).zoom(17.0f).build()
		sheet.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cmp))
		sheet.binding.infoCard.visibility = View.VISIBLE
		sheet.binding.dateLayout.visibility = View.GONE
	}
	
	private var sheet: TheftSheet
}
