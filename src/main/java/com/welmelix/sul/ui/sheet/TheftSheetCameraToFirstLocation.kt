/*
 * Moves the sheet's map camera to the first location it receives, at zoom 17, and ignores every
 * later location through a boolean flag shared with the caller.
 */
package com.welmelix.sul.ui.sheet

import android.location.Location
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

internal class TheftSheetCameraToFirstLocation : Function1<Location, Unit> {
	constructor(moved: Ref.BooleanRef, sheet: TheftSheet) {
		this.moved = moved
		this.sheet = sheet
	}
	
	override operator fun invoke(location: Location) {
		// The flag belongs to the caller, so after the first move every call returns at once.
		if (moved.element) return
		val cmp: CameraPosition = CameraPosition.Builder().target(LatLng(0 + 0 + location.latitude, 0 + 0 + location.longitude)).zoom(17.0f).build()
		sheet.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(cmp))
		// The flag is set only after the camera has moved.
		moved.element = true
	}
	
	private var moved: Ref.BooleanRef
	private var sheet: TheftSheet
}
