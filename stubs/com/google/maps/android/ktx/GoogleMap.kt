// Stand-in for maps-ktx's GoogleMap flows (replaced: maps-ktx is built against the whole maps API).
@file:JvmName("GoogleMapKt")

package com.google.maps.android.ktx

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.Marker
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** Emits each time the camera comes to rest; the map's idle listener is taken while collected. */
fun GoogleMap.cameraIdleEvents(): Flow<Unit> = callbackFlow {
    setOnCameraIdleListener { trySend(Unit) }
    awaitClose { setOnCameraIdleListener(null) }
}

/** Emits each clicked marker and consumes the click; the map's marker click listener is taken while collected. */
fun GoogleMap.markerClickEvents(): Flow<Marker> = callbackFlow {
    setOnMarkerClickListener { trySend(it).isSuccess }
    awaitClose { setOnMarkerClickListener(null) }
}
