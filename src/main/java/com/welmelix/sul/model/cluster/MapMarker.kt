/*
 * Wraps a CommuContent as a map cluster item. Position and title come from the constructor and the
 * snippet from the content's title. commuContent builds a new KindCommuContents from the content's
 * id and coordinates on every read, substituting "0" for a missing latitude or longitude.
 */
package com.welmelix.sul.model.cluster

import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.clustering.ClusterItem
import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.ui.frag.KindCommuContents

/** A community post on the map; equal markers are the same post at the same place. */
data class MapMarker(
    private val position: LatLng,
    private val title: String,
    val icon: Icon,
    val color: Int,
    val clusterItem: CommuContent,
) : ClusterItem {
    sealed class Icon(val url: String) {
        data class Placeholder(val placeholderUrl: String) : Icon(placeholderUrl)
    }

    val commuContent
        get() = KindCommuContents(clusterItem.contentId, latitude = clusterItem.lat ?: "0", longitude = clusterItem.lon ?: "0")
    val ownerId get() = clusterItem.userId

    override fun getPosition() = position
    override fun getTitle() = title
    override fun getSnippet(): String? = clusterItem.contentTitle
    /**
     * A null z-index leaves marker stacking to the clustering library's default order.
     */
    override fun getZIndex(): Float? = null
}
