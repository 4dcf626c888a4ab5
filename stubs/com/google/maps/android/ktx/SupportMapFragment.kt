// Stand-in for maps-ktx's SupportMapFragment.awaitMap (maps-ktx is replaced, see GoogleMap.kt here).
@file:JvmName("SupportMapFragmentKt")

package com.google.maps.android.ktx

import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/** Suspends until the fragment's map is ready. */
suspend fun SupportMapFragment.awaitMap(): GoogleMap = suspendCoroutine { continuation ->
    getMapAsync { continuation.resume(it) }
}
