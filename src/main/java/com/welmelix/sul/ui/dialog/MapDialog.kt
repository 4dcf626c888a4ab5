/*
 * Shows a full-screen Google map for picking a point. After the view is created, a coroutine waits
 * for the child SupportMapFragment to deliver its GoogleMap, configures its controls and centres
 * the camera on the coordinates passed in. When none are passed and mapVm has no location, the
 * camera uses the last coordinates kept in prefRepo instead. OK writes the camera's current centre
 * to settingsVm.location and closes; the return button only closes. The map field is set only once
 * that coroutine resumes, so onClick depends on it having run first.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CameraPosition
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogMapBinding
import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine

@Suppress("DEPRECATION", "ResourceType")
class MapDialog(
    private val title : String = "",
    private val latitude : Double? = null,
    private val longitude : Double? = null
) : BaseBindingDialogFrag<DialogMapBinding>(R.layout.dialog_map) ,
        OnMapReadyCallback {

    /**
     * Assigned in the onViewCreated coroutine or in onMapReady; reading it before either runs
     * throws, because it is lateinit.
     */
    private lateinit var map : GoogleMap

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setStyle has to run before the dialog is created, which is why the full_screen_dialog
        // theme is applied here and not in onCreateDialog.
        setStyle(STYLE_NORMAL, R.style.full_screen_dialog)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Key events, including Back, go to a DismissOnBackListener that receives this fragment.
        dialog.setOnKeyListener(DismissOnBackListener(this))
        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.titleText.text = title
        val blocker = MapTouchBlocker()


        // Every touch on mapContainer is passed to the new MapTouchBlocker instance.
        binding.mapContainer.setOnTouchListener(blocker)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Stores the map and applies the same settings as the onViewCreated coroutine, but leaves the
     * camera where it is.
     */
    override fun onMapReady(googleMap : GoogleMap) {
        //google map is ready to be used at this point
        map = googleMap
        map.isTrafficEnabled = false
        map.isIndoorEnabled = false
        map.uiSettings.isCompassEnabled = true
        map.uiSettings.isMapToolbarEnabled = false
        map.uiSettings.isMyLocationButtonEnabled = false
        map.uiSettings.isZoomControlsEnabled = false
    }

    override fun onStart() {
        super.onStart()
        // 90% of the screen width at full height, e.g. a 1080 px wide screen gives 972 px.
        val width = (resources.displayMetrics.widthPixels * 0.9).toInt()
        val height = (resources.displayMetrics.heightPixels * 1).toInt()
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.MATCH_PARENT)
    }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The coroutine waits until the lifecycle reaches CREATED and is cancelled when the
        // fragment is destroyed, so the suspended getMapAsync wait cannot outlive it.
        lifecycleScope.launchWhenCreated {
            // wait until the map fragment delivers its map
            map = (childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment)?.let { mapFragment ->
                suspendCancellableCoroutine<GoogleMap> { continuation ->
                    mapFragment.getMapAsync { continuation.resume(it) }
                }
            }!!
            // If no SupportMapFragment has the id map, the !! above throws before any of these
            // settings run.
            map.isTrafficEnabled = false
            map.isIndoorEnabled = false
            map.uiSettings.isCompassEnabled = true
            map.uiSettings.isMapToolbarEnabled = false
            map.uiSettings.isMyLocationButtonEnabled = false
            map.uiSettings.isZoomControlsEnabled = false
            // Coordinates passed to the constructor take priority, but only when both are
            // non-null; otherwise the fallback branch runs.
            if (latitude != null && longitude != null) {
                val cameraPosition = CameraPosition.Builder()
                    .target(LatLng(latitude!!, longitude!!))  // Specify the location latitude and longitude
                    .zoom(17f)                    // Sets the zoom
                    .build()                      // Creates a CameraPosition from the builder

                // moveCamera jumps straight to zoom 17 on the point, with no animation.
                map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
            }
            else {
                if (mapVm.locationLiveData.value == null) {
                    // we reuse the last known location
                    // setup map with the last lat / long from shared pref
                    val cameraPosition = CameraPosition.Builder()
                            .target(LatLng(
                                    if (TextUtils.isEmpty(prefRepo.lastLat)) 10.8230989 else prefRepo.lastLat.toDouble(),
                                    if (TextUtils.isEmpty(prefRepo.lastLng)) 106.6296638 else prefRepo.lastLng.toDouble()))
                            .zoom(17f)
                            .build()
                    map.moveCamera(CameraUpdateFactory.newCameraPosition(cameraPosition))
                }
            }
        }
    }

    fun onClick(v : View) {
        when (v.id) {
            R.id.returnButtonLayout -> {
                dismissAllowingStateLoss()
            }
            R.id.okButtonLayout -> {
                // Reads the point now at the map's centre, not the coordinates passed in, so
                // panning before OK returns the new point.
                val cameraPosition = map.cameraPosition.target
                settingsVm.location.value = cameraPosition
                dismissAllowingStateLoss()
            }
        }
    }
}
