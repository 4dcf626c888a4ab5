/*
 * Holds the state of the map and community-map screens as LiveData, one-shot SingleLiveEvent
 * fields and data-binding properties, and turns repository and location calls into values those
 * screens observe. Device fixes come from getLocationFlow, which requestLocationUpdates collects
 * in viewModelScope into locationEvent, one job at a time, until stopLocationUpdates cancels it.
 * getMarkers turns the posts inside the visible bounds into map markers, and getComment stores a
 * post's first comments in bindable fields. Several getters and fields are other names for the
 * same object (cameraTarget, mapReady, selectedMarker, zoom), so a write through either name
 * reaches the same observers.
 */
package com.welmelix.sul.ui.vm

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import android.location.Location
import android.os.Looper
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData

import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Granularity
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.Priority
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.MapRepository
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.CommuComment
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.dto.commu.CommuUserPUT
import com.welmelix.sul.repo.data.CommuContent
import com.welmelix.sul.repo.pack.CRepo
import com.welmelix.sul.repo.pack.DRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.repo.result.commu.CommuThreadGETResult
import com.skydoves.bindables.bindingProperty

import android.graphics.Color
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.model.LatLngBounds
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.model.cluster.MapMarker
import com.welmelix.sul.repo.result.commu.CommuCommentGETResult
import com.welmelix.sul.ui.frag.Event
import com.welmelix.sul.ui.frag.KindCommuContents
import com.welmelix.sul.ui.frag.MapEvent
import com.welmelix.sul.ui.frag.MapResult
import com.welmelix.sul.ui.frag.MapVisibility
import com.welmelix.sul.ui.frag.Response
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.buffer
import kotlinx.coroutines.flow.channelFlow

import java.util.concurrent.TimeUnit

/**
 * In the calls below, reportRepo serves the network requests and fusedLocationClient serves the
 * device location.
 */
class MapVM(
    val contentRepo: CRepo,
    val reportRepo: RRepo,
    val userRepo: URepo,
    val dataRepo: DRepo,
    val repository: MapRepository,
    private val fusedLocationClient: FusedLocationProviderClient
) : BaseBindingViewModel(), ItemClickListener {
    /**
     * A cold flow: each collector registers its own callback, gets fixes on the main looper, and
     * removes that callback when it stops collecting. Without fine or coarse permission no request
     * is made, and the flow stays open without emitting until the collector cancels.
     */
    fun getLocationFlow(context: Context): Flow<Location> = channelFlow {
        val locationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                for (location in locationResult.locations) {
                    // buffer(-1) fuses with channelFlow into an unlimited channel, so trySend does
                    // not suspend and only fails once the channel is closed; that result is
                    // discarded.
                    trySend(location).isFailure
                }
            }
        }

        // Asks for high-accuracy fixes every 5 s, for a request that lasts 5 s, so a collector
        // gets only the fixes from that window. GRANULARITY_PERMISSION_LEVEL makes coarse-only
        // permission yield coarse fixes.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, TimeUnit.SECONDS.toMillis(5))
            .setGranularity(Granularity.GRANULARITY_PERMISSION_LEVEL)
            .setDurationMillis(TimeUnit.SECONDS.toMillis(5))
            .setWaitForAccurateLocation(false)
            .build()

        val fine = ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION)

        // Either permission is enough to request updates.
        if (fine == PackageManager.PERMISSION_GRANTED ||
            ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED
        ) {
            // If the request fails, the flow closes with that exception. requestLocationUpdates
            // swallows it with catch, so its job just ends.
            fusedLocationClient.requestLocationUpdates(
                locationRequest,
                locationCallback,
                Looper.getMainLooper()
            ).addOnFailureListener { exception ->
                close(exception) // Close the flow on failure to request updates
            }
        }

        // Suspends the producer until the collector cancels or close runs, then unregisters the
        // callback so the main looper stops delivering to a dead flow.
        awaitClose {
            fusedLocationClient.removeLocationUpdates(locationCallback)
        }
    }
        .buffer(-1)


    // The map screen: camera, compass heading, selected marker and the events its view observes
    val cameraPosition = MutableLiveData<CameraPosition?>()
    /** The camera target SetUpMap seeds is the one the camera's idle updates keep in messageEvent. */
    val cameraTarget: MutableLiveData<Any?> get() = messageEvent
    /** The ready map (false once the settings tab shows) is the one the shop sheet pads and moves: errorEvent. */
    val mapReady: MutableLiveData<Any?> get() = errorEvent
    val heading = MutableLiveData<Float>()
    /** The tapped shop's marker, which selectEvent carries. */
    val selectedMarker: MutableLiveData<Marker?> get() = selectEvent
    val riderEvent = SingleLiveEvent<Any>()
    val locateEvent = SingleLiveEvent<Any>()
    val searchAreaEvent = SingleLiveEvent<Any>()
    val isLoading = MutableLiveData<Boolean>()
    val showPaymentOptions = MutableLiveData<Boolean>()
    val scrollBottomEvent = SingleLiveEvent<Boolean>()
    val thumbData = MutableLiveData<Shop?>()
    val commuUserPut = MutableLiveData<CommuUserPUT>()
    /** The id of the community post whose comments are shown. */
    val kakaoPlatformEvent = MutableLiveData<String>()

    // The community map (CommuFrag): its markers, location fixes, camera, selections and sheet events
    val loading = MutableLiveData<Boolean>()
    val markersEvent = MutableLiveData<List<MapMarker>>()
    val locationEvent = MutableLiveData<Response<Triple<String?, Double, Double>>>()
    val moveCameraEvent = MutableLiveData<Event<MapEvent.MoveCameraEvent>>()
    val commentEvent = MutableLiveData<Event<String>?>()
    val selectedEvent = MutableLiveData<Event<Int>>()
    /**
     * The selected time starts at 0, and resetSelectedTime returns it to 0.
     */
    val selectedTime = MutableLiveData(0)
    val clearEvent = SingleLiveEvent<Any>()
    val resultEvent = MutableLiveData<Event<MapResult>?>()
    val backEvent = MutableLiveData<Event<Any>>()
    val bottomSheetEvent = MutableLiveData<Boolean>()
    val visibilityEvent = MutableLiveData<MapVisibility?>()
    val contents = MutableLiveData<List<List<KindCommuContents>>>()
    var responseAll = false
    /**
     * The one running location collection. It is kept so that a new request or a stop can cancel
     * it.
     */
    private var locationJob: Job? = null

    fun setAll(all: Boolean) {
        responseAll = all
    }

    fun setSelectedTime(time: Int) {
        selectedTime.value = time
    }

    fun resetSelectedTime() = setSelectedTime(0)

    /**
     * Wraps the level in an Event before posting it.
     */
    fun zoom(level: Int) {
        zoomEvent.value = Event(level)
    }

    fun setContents(list: List<List<KindCommuContents>>) {
        contents.value = list
    }

    /** Follows the device's location, each fix as (null, latitude, longitude), until stopLocationUpdates. */
    fun requestLocationUpdates() {
        // Cancels any earlier collection first. Otherwise two calls would leave two callbacks
        // registered and two writers on locationEvent.
        locationJob?.cancel()
        locationJob = viewModelScope.launch {
            // Uses the application context for the permission checks, so no screen is held. Any
            // error ends the collection without an emission.
            getLocationFlow(GlobalApplication.getInstance()).catch { }.collect {
                // The first slot of the Triple is null for a device fix. A fix at 37.5, 127.0
                // becomes SUCCESS(Triple(null, 37.5, 127.0)).
                locationEvent.value = Response.SUCCESS(Triple(null, it.latitude, it.longitude))
            }
        }
    }

    /**
     * Cancelling ends the collect, which runs awaitClose and removes the location updates. Calling
     * it again, or before any request, does nothing.
     */
    fun stopLocationUpdates() {
        locationJob?.cancel()
    }

    /** Loads the posts inside the bounds and shows them as markers. */
    fun getMarkers(bounds: LatLngBounds, all: Boolean) {
        viewModelScope.launch {
            // The bounds go as strings in the order south latitude, north latitude, west
            // longitude, east longitude. The loading callback and each result both clear loading.
            reportRepo.commuThread(
                bounds.southwest.latitude.toString(), bounds.northeast.latitude.toString(),
                bounds.southwest.longitude.toString(), bounds.northeast.longitude.toString()
            ) { loading.value = false }.collect { result ->
                loading.value = false
                // Posts lacking either coordinate are dropped, so a post with a latitude and no
                // longitude gets no marker. Each marker keeps its post as clusterItem for later
                // taps.
                markersEvent.value = result.contents.orEmpty().filter { it.lat != null && it.lon != null }.map {
                    MapMarker(
                        position = LatLng(it.lat!!.toDouble(), it.lon!!.toDouble()),
                        title = "Item ${it.hashCode()}",
                        icon = MapMarker.Icon.Placeholder(it.thumbnail ?: ""),
                        color = Color.parseColor("#6a0136"),
                        clusterItem = it,
                    )
                }
            }
        }
    }

    /** The first page of a post's comments, kept in commuComment. */
    fun getComment(contentId: String): Flow<Response<CommuCommentGETResult>> =
        reportRepo.commuComment(contentId, 1, 20) {}.map {
            // Only a successful result updates the fields, so a failed call leaves the previous
            // post's comments shown. The id is set before the list. A null list becomes empty.
            // Nothing runs until the returned flow is collected.
            if (it.result) {
                commuCommentId = contentId
                commuComment = it.comments.orEmpty()
                Response.SUCCESS(it)
            } else Response.ERROR(it.error)
        }

    fun setLoading(status: Boolean) {
        isLoading.value = status
    }

    /**
     * Passes straight through to the repository. The caller collects the returned value and gets
     * the loading callback.
     */
    fun shop(shopId: String?, centerLat: String?, centerLon: String?, onLoading: () -> Unit) =
        reportRepo.shop(shopId, centerLat, centerLon, onLoading)

    fun deeplink(shopId: String, onLoading: () -> Unit) = reportRepo.deeplink(shopId, onLoading)

    fun commuUserNickname(nickname: String, onLoading: () -> Unit) = reportRepo.commuUserNickname(nickname, onLoading)

    /**
     * The same object that mapReady returns.
     */
    val errorEvent = SingleLiveEvent<Any>()
    /**
     * The same object that cameraTarget returns.
     */
    val messageEvent = SingleLiveEvent<Any>()
    val locationLiveData = MutableLiveData<Location?>()
    val commuCommentIdEvent = SingleLiveEvent<String>()
    val toastEvent = SingleLiveEvent<Any>()
    val openEvent = SingleLiveEvent<Any>()

    init {
        // Created but not kept
        SingleLiveEvent<Any>()
    }

    val closeEvent = SingleLiveEvent<Any>()
    @JvmField val clusterEvent = SingleLiveEvent<List<Shop>?>()
    /**
     * The same object that selectedMarker returns.
     */
    val selectEvent = SingleLiveEvent<Marker>()
    val cameraEvent = SingleLiveEvent<Code?>()
    val moveEvent = SingleLiveEvent<Any>()
    val boundsLiveData = MutableLiveData<Any?>()
    @JvmField val clusterLiveData = MutableLiveData<Any?>()
    /** The alpha of the map's flash overlay (0 or less hides it): the shop sheet's slide offset, clusterLiveData. */
    @JvmField val zoom = clusterLiveData
    val zoomEvent = SingleLiveEvent<Event<Int>>()

    init {
        // Created but not kept
        SingleLiveEvent<Any>()
    }

    val searchEvent = SingleLiveEvent<Any>()
    val routeEvent = SingleLiveEvent<Any>()
    val shareEvent = SingleLiveEvent<Any>()
    val reloadEvent = SingleLiveEvent<Any>()
    val dismissEvent = SingleLiveEvent<Any>()
    val pinEvent = SingleLiveEvent<Any>()
    val loginEvent = SingleLiveEvent<Any>()
    val photoEvent = SingleLiveEvent<Any>()
    val reportEvent = SingleLiveEvent<Any>()
    val commuWriteEvent = SingleLiveEvent<Any>()
    val markerEvent = SingleLiveEvent<Any?>()
    val refreshEvent = SingleLiveEvent<Any?>()
    val visibleEvent = SingleLiveEvent<Any>()

    init {
        // Created but not kept
        SingleLiveEvent<Any>()
        SingleLiveEvent<Any>()
    }

    val adPlatformEvent = SingleLiveEvent<String>()

    val commuCommentVisibleEvent = SingleLiveEvent<Boolean>()
    val mapMoveEvent = SingleLiveEvent<Any?>()
    val mapClickEvent = SingleLiveEvent<Any>()

    var commuThreadResult: CommuThreadGETResult? = null
    /** True when the area's list is scrolled to its end: CommuFrag then loads its next page. */
    val threadLoaded = MutableLiveData(false)


    /**
     * Each bindingProperty tells data binding when it is assigned. Setting commuComment in
     * getComment therefore refreshes any view bound to it.
     */
    @get:Bindable
    var commuComment: List<CommuComment> by bindingProperty(emptyList())

    @get:Bindable
    var commuCommentId: String? by bindingProperty(null)

    @get:Bindable
    var commuCommentVisible: Boolean by bindingProperty(false)

    @get:Bindable
    var userId: String? by bindingProperty(null)

    @get:Bindable
    var commuBoundsListIds: List<String> by bindingProperty(emptyList())

    @get:Bindable
    var commuBoundsListContents: List<CommuContent> by bindingProperty(emptyList())

    @get:Bindable
    var commuClusterListContents: List<CommuContent> by bindingProperty(emptyList())

    @get:Bindable
    var commuMyListContents: List<CommuContent> by bindingProperty(emptyList())

    /**
     * Kept as text ready for display, starting at "0".
     */
    @get:Bindable
    var contentsCount: String by bindingProperty("0")

    @get:Bindable
    var commuMyListComments: List<CommuComment> by bindingProperty(emptyList())

    @get:Bindable
    var isSearch: Boolean by bindingProperty(false)

    @get:Bindable
    var adPlatform: String? by bindingProperty(null)

    @get:Bindable
    var commuType: Int by bindingProperty(4)


    /**
     * Compares the type with string resources resolved through the view's context. A null or
     * unmatched type does nothing.
     */
    override fun onClick(v: View, item: Any, type: String?) {
        when (type) {
            // For both recommendation and ad-platform taps, the item must be a String. It is
            // posted unchanged to adPlatformEvent.
            v.context.getString(R.string.TYPE_COMMU_REC) -> adPlatformEvent.value = (item as String)
            v.context.getString(R.string.TYPE_AD_PLATFORM) -> adPlatformEvent.value = (item as String)
            v.context.getString(R.string.TYPE_COMMU_TOGGLE) -> {
                // Flips the bindable flag, then posts the new value. For example, false becomes
                // true and true is posted, so bound views and observers agree.
                commuCommentVisible = !commuCommentVisible
                commuCommentVisibleEvent.value = commuCommentVisible
            }
        }
    }
}
