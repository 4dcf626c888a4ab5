/*
 * Drives a persistent bottom sheet over a map. It fills the expanded layout with a selected shop's
 * details and parking counts, and turns button clicks into navigation, dial, edit, street view and
 * share intents. The sheet callback keeps the previous state in lastSheetState, so each state
 * change knows where it came from, and sets the MapVM flags markerEvent, moveEvent and
 * commuWriteEvent to match. While the sheet slides, the map's bottom padding follows the slide
 * offset and the camera is re-centred on the LatLng held in messageEvent. showShopDetail writes
 * straight into expandBinding and bottomSheetBehavior, so it needs the view to exist.
 */
package com.welmelix.sul.ui.sheet

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.welmelix.sul.R
import com.welmelix.sul.databinding.ItemAvaBinding
import com.welmelix.sul.databinding.SheetMapCollapseBinding
import com.welmelix.sul.databinding.SheetMapExpandBinding
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.model.MapExpand
import com.welmelix.sul.repo.data.Sec
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.custom.PersistBottomSheetFrag
import com.welmelix.sul.ui.dialog.ThumbDialog
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.utils.DUtils
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import org.koin.core.parameter.parametersOf
import timber.log.Timber
import kotlin.math.roundToInt

/**
 * Acts as the click target of its own layouts. The bindings get this fragment as sheet and
 * eventHolder, so onClick(View) handles button ids and onClick(View, Any, String?) handles the
 * item listener callback.
 */
class MapPersistBottomFrag: PersistBottomSheetFrag<SheetMapCollapseBinding, SheetMapExpandBinding>(),
    ItemClickListener {

    /**
     * Both view models are scoped to the hosting activity, so anything else in that activity that
     * gets them the same way sees the events written here.
     */
    private val mapVmLazy = activityViewModel<MapVM>()
    private val mainVmLazy = activityViewModel<MainVM>()
    /**
     * Built lazily because requireContext() only works once the fragment is attached.
     */
    private val prefRepoLazy = lazy { PrefRepo(requireContext()) }
    /**
     * Starting as hidden means the first drag or settle out of the hidden state turns
     * commuWriteEvent on.
     */
    private var lastSheetState = BottomSheetBehavior.STATE_HIDDEN


    fun getMapVM() = mapVmLazy.value

    /**
     * Dispatches by view id. Every branch reads the Shop from the view's tag, so the layout must
     * bind the shown shop as the tag.
     */
    fun onClick(v: View){
        when(v.id){
            R.id.parkingRoadView -> {
                // If the tag is not a Shop or no activity handles the intent, the exception is
                // caught and the click does nothing.
                try {
                    val shop = v.tag as Shop
                    // Starts turn-by-turn navigation to the shop's lat and lon, limited to the
                    // maps app by setPackage.
                    val gmmIntentUri = Uri.parse("google.navigation:q=${shop.lat},${shop.lon}")
                    val mapIntent = Intent(Intent.ACTION_VIEW, gmmIntentUri)
                    mapIntent.setPackage("com.google.android.apps.maps")
                    startActivity(mapIntent)
                }catch (e:Exception){}
            }
            R.id.parkingCall -> {
                try {
                    val shop = v.tag as Shop
                    val intent = Intent(Intent.ACTION_DIAL)
                    // ACTION_DIAL only opens the dialer with the number filled in. No call is
                    // placed and no call permission is needed.
                    intent.data = Uri.parse("tel:${shop.tel}")
                    startActivity(intent)
                }catch (e:Exception){}
            }
            R.id.parkingEditBtn -> {
                try {
                    val shop = v.tag as Shop
                    val url = "https://app.example/?type=edit&shopId=${shop.shopId}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    startActivity(intent)
                }catch (e:Exception){}
            }
            R.id.expandParkingImgView -> {
                try {
                    val shop = v.tag as Shop
                    // Opens street view at the shop position, with the URI-encoded address as the
                    // query.
                    val url = "google.streetview:cbll=${shop.lat},${shop.lon}&q=${Uri.encode(shop.address)}"
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    intent.`package` = "com.google.android.apps.maps"
                    startActivity(intent)
                }catch (e:Exception){}
            }
            R.id.expandParkingShareBtn -> {
                val shop = v.tag as Shop
                val shopId = shop.shopId
                // A shop without an id requests no deep link.
                if(!shopId.isNullOrEmpty()){
                    lifecycleScope.launch {
                        // Loading stays visible until the callback given to deeplink runs or the
                        // flow emits. Both paths clear it.
                        mainVmLazy.value.setLoading(true)
                        getMapVM().deeplink(shopId) {
                            mainVmLazy.value.setLoading(false)
                        }.collect {
                            mainVmLazy.value.setLoading(false)
                            // On success the returned link is shared as plain text through the
                            // system chooser. Otherwise the error text is shown as a toast.
                            if(it.result){
                                val sendIntent: Intent = Intent().apply {
                                    action = Intent.ACTION_SEND
                                    putExtra(Intent.EXTRA_TEXT, it.link)
                                    type = "text/plain"
                                }
                                startActivity(Intent.createChooser(sendIntent, null))
                            }else{
                                HDToast.showToast(it.error)
                            }
                        }

                    }
                }
            }
        }
    }


    /**
     * Ignores its arguments and shows ThumbDialog, built with the shop last stored in
     * refreshEvent. The context must be an AppCompatActivity or the cast throws.
     */
    override fun onClick(v: View, item: Any, s: String?) {
        val sheet: ThumbDialog by inject { parametersOf(getMapVM().refreshEvent.value) }
        sheet.show((context as AppCompatActivity).supportFragmentManager, sheet.tag)
    }

    fun showShopDetail(shop: Shop, shopList: List<Sec>?){
        // refreshEvent is set first, so a ThumbDialog opened later from this layout is built with
        // this shop.
        getMapVM().refreshEvent.value = shop
        // markerEvent stays true until the sheet collapses or hides, where the callback sets it
        // back to false.
        getMapVM().markerEvent.value = true
        expandBinding.setExpand(MapExpand(true))
        expandBinding.shopExpand.item = shop
        expandBinding.shopExpand.sec = shopList
        expandBinding.shopExpand.prefRepo = prefRepoLazy.value
        onHiddenChanged(true)
        // If this changes the state, the sheet callback runs its STATE_EXPANDED branch and clears
        // the loading indicator.
        bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
        // Old chips are removed first, so repeated calls do not pile up rows from earlier shops.
        expandBinding.shopExpand.avaLayout.removeAllViews()
        // A chip is added only when both the current and the maximum count are present. It shows
        // the current count in green and the maximum in grey, e.g. 3/20.
        if(!shop.maxMcPking.isNullOrEmpty() && !shop.mcPking.isNullOrEmpty()){
            val mcBinding = ItemAvaBinding.inflate(LayoutInflater.from(requireContext()))
            mcBinding.avatarImage.setImageResource(R.drawable.mc)
            mcBinding.label.text = DUtils.fromHtml(
                "<font color=#00a86b>${shop.mcPking!!}</font>" +
                        "<font color=#7b7b7b>/${shop.maxMcPking}</font>"
            )
            expandBinding.shopExpand.avaLayout.addView(mcBinding.root)
        }
        if(!shop.maxCarPking.isNullOrEmpty() && !shop.carPking.isNullOrEmpty()){
            val carBinding = ItemAvaBinding.inflate(LayoutInflater.from(requireContext()))
            carBinding.avatarImage.setImageResource(R.drawable.car)
            carBinding.label.text = DUtils.fromHtml(
                "<font color=#00a86b>${shop.carPking!!}</font>" +
                        "<font color=#7b7b7b>/${shop.maxCarPking}</font>"
            )
            expandBinding.shopExpand.avaLayout.addView(carBinding.root)
        }
    }


    // bottom map padding follows the sheet, but never below the minimum
    private fun setMapPadding(offset: Float){
        // Adds dp60 back to the sheet offset, then applies dp170 as the floor. Example with dp60 =
        // 150 px and dp170 = 425 px: an offset of 100.4 gives 100 + 150 = 250, which is below the
        // floor, so the padding is 425. An offset of 500 gives 650, which is used as is.
        val peekHeight = (offset*1.0f).roundToInt() + resources.getDimensionPixelSize(R.dimen.dp60)
        (getMapVM().errorEvent.value as? GoogleMap)?.setPadding(0, 0, 0,
            if(peekHeight < resources.getDimensionPixelSize(R.dimen.dp170)) resources.getDimensionPixelSize(R.dimen.dp170) else peekHeight
            )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The callback runs on every state change, so lastSheetState must be updated at its end
        // for the next call to see the previous state.
        bottomSheetBehavior.addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback(){
            override fun onStateChanged(bottomSheet: View, newState: Int) {
                Timber.d("$newState")
                when(newState){
                    // A drag that starts from hidden or expanded turns commuWriteEvent on. A drag
                    // from collapsed leaves it as it was.
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        if(lastSheetState == BottomSheetBehavior.STATE_HIDDEN){
                            getMapVM().commuWriteEvent.value = true
                        }
                        if(lastSheetState == BottomSheetBehavior.STATE_EXPANDED){
                            getMapVM().commuWriteEvent.value = true
                        }
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        if(lastSheetState == BottomSheetBehavior.STATE_HIDDEN){
                            getMapVM().commuWriteEvent.value = true
                        }
                        // Settling away from expanded turns the flag off, while settling out of
                        // hidden turns it on.
                        if(lastSheetState == BottomSheetBehavior.STATE_EXPANDED){
                            if(getMapVM().commuWriteEvent.value == true) getMapVM().commuWriteEvent.value = false
                        }
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        if(getMapVM().commuWriteEvent.value == false) getMapVM().commuWriteEvent.value = true
                        mainVmLazy.value.setLoading(false)
                    }
                    BottomSheetBehavior.STATE_COLLAPSED -> {
                        getMapVM().markerEvent.value = false
                        if(getMapVM().commuWriteEvent.value == true) getMapVM().commuWriteEvent.value = false
                    }
                    // Hiding resets the sheet to the list view, scrolled to the top. It also sets
                    // moveEvent back to true, which onSlide sets false while dragging or settling.
                    BottomSheetBehavior.STATE_HIDDEN -> {
                        getMapVM().moveEvent.value = true
                        getMapVM().markerEvent.value = false
                        if(getMapVM().commuWriteEvent.value == true) getMapVM().commuWriteEvent.value = false
                        expandBinding.setExpand(MapExpand(false))
                        expandBinding.listExpand.recyclerView.scrollToPosition(0)
                    }
                }
                lastSheetState = newState
            }

            override fun onSlide(bottomSheet: View, offset: Float) {
                // The raw offset is published unchanged. BottomSheetBehavior reports -1 at hidden,
                // 0 at collapsed and 1 at expanded.
                getMapVM().clusterLiveData.value = offset
                // Scales the sheet height minus dp60 by the offset. For example, a height of 1000
                // px, dp60 of 150 px and an offset of 0.5 give 425 px. Negative offsets while
                // hiding fall under the padding floor.
                val newOffset = (bottomSheet.height.toFloat() - resources.getDimensionPixelSize(R.dimen.dp60)) * offset
                // Padding and camera follow the sheet only while dragging, settling or expanded.
                // In those states messageEvent must hold a LatLng, or the cast throws.
                when(bottomSheetBehavior.state) {
                    BottomSheetBehavior.STATE_DRAGGING -> {
                        getMapVM().moveEvent.value = false
                        setMapPadding(newOffset)
                        (getMapVM().errorEvent.value as? GoogleMap)?.moveCamera(CameraUpdateFactory.newLatLng(
                            getMapVM().messageEvent.value as LatLng))
                    }
                    BottomSheetBehavior.STATE_SETTLING -> {
                        getMapVM().moveEvent.value = false
                        setMapPadding(newOffset)
                        (getMapVM().errorEvent.value as? GoogleMap)?.moveCamera(CameraUpdateFactory.newLatLng(
                            getMapVM().messageEvent.value as LatLng))
                    }
                    BottomSheetBehavior.STATE_EXPANDED -> {
                        setMapPadding(newOffset)
                        (getMapVM().errorEvent.value as? GoogleMap)?.moveCamera(CameraUpdateFactory.newLatLng(
                            getMapVM().messageEvent.value as LatLng))
                    }
                }
            }
        })
        // Binding variables give each layout this fragment for clicks and the shared MapVM. The
        // lifecycle owners let LiveData bound in the layouts update.
        collapseBinding.setLifecycleOwner(this)
        collapseBinding.sheet = this
        collapseBinding.vmMap = getMapVM()
        expandBinding.listExpand.setLifecycleOwner(this)
        expandBinding.listExpand.let {
            it.sheet = this
            it.vmMap = getMapVM()
        }
        expandBinding.shopExpand.setLifecycleOwner(this)
        expandBinding.shopExpand.let {
            it.sheet = this
            it.vmMap = getMapVM()
            it.eventHolder = this
            // Links the indicator to viewPager so it follows its pages.
            it.indicator.attachTo(it.viewPager)
        }
        // marker click event 초기화
        getMapVM().markerEvent.value = false
        // Starts on the list view. Only showShopDetail switches to the shop view.
        expandBinding.setExpand(MapExpand(false))

        expandBinding.listExpand.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener(){
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                if(!recyclerView.canScrollVertically(-1)){

                }
            }
        })
    }

    companion object {
        /**
         * Simple class name of this fragment, usable as a fragment tag.
         */
        val TAG: String? = MapPersistBottomFrag::class.simpleName
    }
}
