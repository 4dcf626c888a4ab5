package com.welmelix.sul.ui.frag

import com.google.android.gms.maps.model.LatLng
import java.io.Serializable

/** What the community map is asked to do (CommuFrag). */
sealed class MapEvent {
    data class MarkersEvent(val channelIdx: Int, val contents: MutableList<KindCommuContents>) : MapEvent()
    data class MoveCameraEvent(val cameraPosition: LatLng?) : MapEvent()
    data class MyContentsEvent(val data: Any?) : MapEvent()
    data class RefreshEvent(val latLng: LatLng, val requestAll: Boolean) : MapEvent()
    data class SelectedEvent(val selectedTime: Int, val requestAll: Boolean) : MapEvent()
}

/** A bottom sheet state change. */
data class MapResult(val newState: Int, val slideOffset: Float)

enum class MapVisibility { VISIBLE }

/** A value that is handled once; equal when the contents are. */
data class Event<out T>(private val content: T) {
    private var handled = false

    fun getContentIfNotHandled(): T? = if (handled) null else content.also { handled = true }
}

/** A load's outcome. */
sealed class Response<out T> {
    data class SUCCESS<out T>(val data: T) : Response<T>()
    data class ERROR(val errorMessage: String) : Response<Nothing>()
}

/** A community post as the map passes it between screens. */
data class KindCommuContents(
    val contentId: String?,
    val parentContentId: String? = null,
    val commentCount: Int = 0,
    val latitude: String = "0",
    val longitude: String = "0",
) : Serializable

/** What the community bottom sheet shows. */
data class CommuBottomData(val commuThreadData: SuperSimpleCommuContentData)

/** A post named "owner.title", with its photos and videos. */
data class SuperSimpleCommuContentData(
    val contentId: String,
    val title: String,
    val photoShareActive: Boolean,
    val imageUrls: List<String>,
    val videoUrls: List<String>,
    val isSlide: Boolean,
) {
    var authUserName = ""
    val ownerId get() = contentId.split(".").first()
}

object Util {
    fun getCurrentDatetimeMills() = System.currentTimeMillis()
}
