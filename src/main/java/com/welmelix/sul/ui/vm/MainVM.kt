package com.welmelix.sul.ui.vm

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.pack.DRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.repo.pack.UploadRepo
import com.welmelix.sul.repo.result.UserEventPageResult
import com.welmelix.sul.repo.result.UserResult
import com.skydoves.bindables.bindingProperty
import kotlinx.coroutines.flow.StateFlow
import okhttp3.RequestBody
import timber.log.Timber

class MainVM(private val state: SavedStateHandle, private val rRepo: RRepo, private val userRepo: URepo, private val deviceRepo: DRepo, private val uploadRepo: UploadRepo) : BaseBindingViewModel(), ItemClickListener{

    var vehicleList: List<Vehicle>? = null

    var isTokenValid = false
    var eventPageResult: UserEventPageResult ?= null
    var pendingToken: String? = null

    /**
     * Backed by SavedStateHandle, so it survives process recreation; it stays null until the
     * "qrUse" key is set.
     */
    val qrUse: StateFlow<Any?> = state.getStateFlow("qrUse", null)

    /**
     * Written only through setUserResult, which must use the same key.
     */
    private val userResult: StateFlow<UserResult?> = state.getStateFlow("userResult", null)

    private val vehicle: StateFlow<Vehicle?> = state.getStateFlow("vehicle", null)

    val pageStatus = MutableLiveData<Boolean>()
    val listLiveData = MutableLiveData<List<Any>>()
    val tokenLiveData = MutableLiveData<Any>()

    val vehicleSelectedEvent = SingleLiveEvent<Boolean>()
    val matchedVehicleEvent = SingleLiveEvent<Boolean>()
    val openDetailEvent = SingleLiveEvent<Any>()
    val showMessageEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    var paymentType: String = "CASH"
    var selectedOption: String = ""

    var showPaymentOptions: Boolean = true
    val dismissEvent = SingleLiveEvent<Any>()

    val navigateEvent = SingleLiveEvent<Any>()
    val errorEvent = SingleLiveEvent<Any>()

    val theftEvent = SingleLiveEvent<Any>()
    val qrScanEvent = SingleLiveEvent<Any>()

    val theftVehicleUcIdEvent = SingleLiveEvent<String>()

    val shareEvent = SingleLiveEvent<Any>()
    val deleteEvent = SingleLiveEvent<Any>()
    val confirmEvent = SingleLiveEvent<Any>()
    val cancelEvent = SingleLiveEvent<Any>()
    val finishEvent = SingleLiveEvent<Any>()

    var selectedItems = mutableMapOf<Any, Any?>()

    fun observeGoogleAd() = rRepo.googleAd {
    }
    fun observeUserPush() = deviceRepo.userPush {}

    var optionList: ArrayList<String> = ArrayList(arrayOf<String>().toList())

    @get:Bindable
    var deviceType: String by bindingProperty("")
        private set

    @get:Bindable
    var usesUcId: List<String> by bindingProperty(emptyList())
        private set

    fun setUsesUcId(value: List<String>) {
        usesUcId = value
    }

    @get:Bindable
    var isMap: Boolean by bindingProperty(true)
        private set

    @get:Bindable
    var isLoading: Boolean by bindingProperty(false)
        private set

    fun setLoading(status: Boolean){
        isLoading = status
    }

    fun setMap(status: Boolean){
        isMap = status
    }

    @get:Bindable
    var isAdView: Boolean by bindingProperty(false)
        private set

    init {
        // Seeds values so observers see false and an empty list before any load.
        pageStatus.value = false
        listLiveData.value = emptyList()
    }

    fun setUserResult(value: UserResult) {
        // Writing through the handle makes userResult emit and keeps the value across recreation,
        // so the value must be storable in a Bundle.
        state["userResult"] = value
    }

    fun setVehicle(value: Vehicle?) {
        state["vehicle"] = value
    }

    fun fetchUserToken() = deviceRepo.userToken {}

    fun useToken(post: UseTokenPOST, function: () -> Unit) = rRepo.useToken(post, function)

    fun fetchUserEventPage() =  rRepo.userEventPage{}

    fun fetchVehicleModel(vehicleType: String, brandCodeId: String, function: () -> Unit) =  rRepo.vehicleModel(vehicleType, brandCodeId, function)

    fun fetchS3Link(fileType: String, type: Int?) = rRepo.s3Link(fileType, type) {}
    fun uploadToS3(url:String?, body: RequestBody) = uploadRepo.s3Upload(url, body){}


    override fun onClick(v: View, item: Any, type: String?) {
        // A null type is stored as an empty string, so selectedOption is never null.
        this.selectedOption = type.orEmpty()
        // Menu types are compared with string resources resolved from the view's context, so
        // callers must pass the same localized text as the type.
        if(type == v.context.getString(R.string.register_sheet_menu)) {
            // Throws ClassCastException if the item is not a Vehicle; the theft branch checks the
            // type instead.
            val vehicle = item as Vehicle
            val vehicles = userResult.value?.vehicles
            if (vehicles != null) {
                Timber.i(vehicles.size.toString())
                vehicles.forEach {
                    if(it.ucId == vehicle.ucId ) {

                    }
                }
            }
            setVehicle(vehicle)
        }else if(type == v.context.getString(R.string.used_sheet_menu)) {
            val vehicle = item as Vehicle
            val currentVehicle = this.vehicle.value
            // Emits only when the clicked vehicle's ucId equals the one last stored by setVehicle.
            if (currentVehicle?.ucId == vehicle.ucId) {
                matchedVehicleEvent.value = true
            }
        } else if (type == v.context.getString(R.string.vehicle_manage_sheet_menu)) {
            vehicleSelectedEvent.value = true
        } else if (type == v.context.getString(R.string.theft_button)) {
            if (item is Vehicle) {
                val selectedVehicle: Vehicle = item
                // Only the exact string "1" marks a vehicle as stolen; any other value emits
                // nothing.
                if (selectedVehicle.isTheft == "1") {
                    theftVehicleUcIdEvent.value = selectedVehicle.ucId
                }
            }
        }
    }
}
