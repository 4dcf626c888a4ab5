/*
 * Sets a MapFragListener as the map's click listener, replacing any earlier one.
 */
package com.welmelix.sul.ui.frag.main

class InitMapClickAction(
    private val frag: MapFrag
) {

    operator fun invoke() {
        frag.googleMap.setOnMapClickListener(MapFragListener(frag))
    }
}

fun initMapClick(frag: MapFrag) = InitMapClickAction(frag)()
