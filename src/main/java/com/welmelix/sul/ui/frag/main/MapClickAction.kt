/*
 * Marks the refresh button as loading, then searches the visible map area.
 */
package com.welmelix.sul.ui.frag.main

class MapClickAction(private val frag: MapFrag) {
    fun run() {
        try {
            frag.binding.refreshButton.setLoading(true)
        } catch (e: IllegalStateException) {
            // binding unavailable; ignored
        }
        frag.searchVisibleArea()
    }
}
