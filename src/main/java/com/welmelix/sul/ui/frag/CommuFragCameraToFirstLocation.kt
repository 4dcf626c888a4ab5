package com.welmelix.sul.ui.frag

import androidx.lifecycle.Observer
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import kotlin.jvm.internal.Ref

// Moves the camera to the first received location only once
internal class CommuFragCameraToFirstLocation internal constructor(private val flag: Ref.BooleanRef, private val frag: CommuFrag) : (LatLng) -> Unit {

  public operator override fun invoke(location: LatLng) {
    if (!flag.element) {
      val position = CameraPosition.Builder().target(LatLng(location.latitude,
          location.longitude)).zoom(17.0F).build()
      frag.googleMap.moveCamera(CameraUpdateFactory.newCameraPosition(position))
      // Set only after the first move, so later locations never move the camera again while this
      // shared flag stays true.
      flag.element = true
    }
  }
}

/** vmMap.messageEvent carries the located position; the camera goes there once. */
fun loadingObserver(moved: Ref.BooleanRef, frag: CommuFrag) =
    Observer<Any?> { (it as? LatLng)?.let(CommuFragCameraToFirstLocation(moved, frag)) }
