/*
 * Holds the main screen's shared state and passes its requests on to the repositories. The
 * signed-in user, the chosen vehicle and the use token live in SavedStateHandle under
 * "userResult", "vehicle" and "qrUse". They are read back as StateFlows and written only through
 * setUserResult and setVehicle. LiveData and SingleLiveEvent fields carry data and one-shot
 * signals to observers, and many of those names point at the single shareEvent instance. onClick
 * handles sheet taps by matching their type text, then updates the saved vehicle or fires an
 * event.
 */
package com.welmelix.sul.ui.vm

import android.view.View
import androidx.databinding.Bindable
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.model.Rider
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Shop
import com.welmelix.sul.repo.data.Uses
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UsePaidTypePUT
import com.welmelix.sul.repo.dto.UseTokenPOST
import com.welmelix.sul.repo.dto.UserPushPUT
import com.welmelix.sul.repo.pack.DRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.welmelix.sul.repo.pack.UploadRepo
import com.welmelix.sul.repo.result.UseTokenResult
import com.welmelix.sul.repo.result.UserEventPageResult
import com.welmelix.sul.repo.result.UserResult
import com.skydoves.bindables.bindingProperty
import com.welmelix.sul.model.TermsAgreement
import com.welmelix.sul.ui.frag.KindCommuContents
import com.welmelix.sul.ui.frag.Response
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.StateFlow
import okhttp3.RequestBody
import timber.log.Timber

/**
 * Implements ItemClickListener, so items bound with this model report their taps to onClick below.
 */
class MainVM(val savedState: SavedStateHandle, val rRepo: RRepo, val userRepo: URepo, private val deviceRepo: DRepo, private val uploadRepo: UploadRepo) : BaseBindingViewModel(), ItemClickListener{

    /** The payment providers' codes (pgList) the QR dialog offers. */
    var vehicleList: List<Code>? = null

    var isTokenValid = false
    var eventPageResult: UserEventPageResult ?= null
    var pendingToken: String? = null

    /**
     * Reads the same saved "qrUse" key as qrUseFlow, but without a type, so both flows change
     * together when that key is written.
     */
    val qrUse: StateFlow<Any?> = savedState.getStateFlow("qrUse", null)

    val userResult: StateFlow<UserResult?> = savedState.getStateFlow("userResult", null)

    val vehicle: StateFlow<Vehicle?> = savedState.getStateFlow("vehicle", null)

    val pageStatus = MutableLiveData<Boolean>()
    @JvmField val listLiveData = MutableLiveData<List<Any>>()
    val tokenLiveData = MutableLiveData<Any>()

    val vehicleSelectedEvent = SingleLiveEvent<Boolean>()
    val matchedVehicleEvent = SingleLiveEvent<Boolean>()
    val openDetailEvent = SingleLiveEvent<Any>()
    val showMessageEvent = SingleLiveEvent<Any>()
    val refreshEvent = SingleLiveEvent<Any>()

    var paymentType: String = "CASH"
    var selectedOption: String = ""

    var showPaymentOptions: Boolean = true
    val dismissEvent = SingleLiveEvent<String?>()

    val navigateEvent = SingleLiveEvent<String?>()
    /**
     * A getter rather than an initializer, because shareEvent is declared further down; each read
     * returns that same shared instance.
     */
    val errorEvent get() = shareEvent

    val theftEvent = SingleLiveEvent<Any>()
    val qrScanEvent = SingleLiveEvent<Any>()

    val theftVehicleUcIdEvent = SingleLiveEvent<String>()

    val shareEvent = SingleLiveEvent<Any>()
    val deleteEvent = SingleLiveEvent<Any>()
    val confirmEvent = SingleLiveEvent<Any>()
    val cancelEvent = SingleLiveEvent<Any>()
    /**
     * This is the same object as shareEvent, not a copy, so a value sent under either name reaches
     * the observers of both.
     */
    val finishEvent = shareEvent

    var selectedItems = mutableMapOf<Any, Any?>()

    /** The saved "qrUse" value: the use token the QR dialog shows. */
    @JvmField val qrUseFlow: StateFlow<UseTokenResult?> = savedState.getStateFlow("qrUse", null)
    val userResultFlow: StateFlow<UserResult?> get() = userResult
    @JvmField val vehicleFlow: StateFlow<Vehicle?> = savedState.getStateFlow("vehicle", null)
    /**
     * A getter alias of vehicle; vehicleFlow reads the same saved key too, so all three follow
     * setVehicle.
     */
    val selectedVehicle: StateFlow<Vehicle?> get() = vehicle

    // Shops on the map, the shops in use, the uses of the signed-in user and the rider position
    val shopList = MutableLiveData<List<Shop>?>()
    /** The open uses whose shops hold the parked car (MapFragSetParkedCallback): their shops get no plain marker. */
    val rentedShops = MutableLiveData<List<Uses>?>()
    val uses = MutableLiveData<List<Uses>?>()
    val rider = MutableLiveData<Rider?>()
    var shopBottomOpenable = false
    var pendingRegVehicle = false

    val token = MutableLiveData<String>()
    /** Asks the main screen to reload the use list. */
    val refreshRequest = MutableLiveData<Boolean>()
    val pushFailEvent = SingleLiveEvent<Pair<String?, String?>>()
    val langEvent = MutableLiveData<String>()
    /** The end of the session, one event under the names its raisers use: each handleApiResult's token-expired
     *  callback (shareEvent and the names below), handleLogout and the account's deletion. MainAct ends it once. */
    val logoutEvent = shareEvent
    val sessionExpired = shareEvent
    val signOutEvent = SingleLiveEvent<Boolean>()
    val joinEvent = SingleLiveEvent<Boolean>()
    val permissionGranted = SingleLiveEvent<Boolean>()
    val isNavigating = MutableLiveData<Boolean>()
    val findIdSent = shareEvent
    val attendanceShow = MutableLiveData<Boolean>()
    val attendanceEnd = MutableLiveData<Boolean>()

    // Failure signals of the API calls: the message to show; the rest are the session's end
    val apiErrorEvent = shareEvent
    val apiErrorMessage = MutableLiveData<Any?>()
    val apiFailEvent = shareEvent
    val failureEvent = shareEvent
    val loadingEvent = shareEvent
    val loadingState = shareEvent
    val retryEvent = shareEvent
    val retryEnabled = shareEvent
    val showRetryEvent = shareEvent

    var fileKeyList: ArrayList<String?> = ArrayList()
    var videoKey: String? = null

    /**
     * Forwards to isLoading; its setter is renamed because the default JVM name, setLoading, would
     * clash with the setLoading function below.
     */
    var loading: Boolean
        get() = isLoading
        @JvmName("assignLoadingState") set(value) { isLoading = value }

    // The community map's state kept across its screens
    var lastContentsTokens: List<String?> = emptyList()
    private var commuContents: List<KindCommuContents> = emptyList()

    fun setCommuContents(contents: List<KindCommuContents>) {
        commuContents = contents
    }

    /** When the community terms were last agreed; none is kept on this device, so the map opens. */
    fun getTermsAgreement(): Flow<Response<TermsAgreement?>> = flowOf(Response.SUCCESS(null))

    fun handleLogout() {
        // Setting .value is synchronous, so this must run on the main thread; the true reaches
        // every alias of shareEvent.
        logoutEvent.value = true
    }

    /**
     * Sends the same device token request as fetchUserToken, with an empty callback.
     */
    fun logout() = deviceRepo.userToken {}
    fun refreshToken() = userRepo.userRefresh {}
    /**
     * The onLoading callbacks go to the repository unchanged; this class never calls them itself.
     */
    fun admPkingPrice(useId: String, onLoading: () -> Unit) = rRepo.admPkingPrice(useId, onLoading)
    fun paidCheck(useId: String, onLoading: () -> Unit) = rRepo.paidCheck(useId, onLoading)
    fun paidType(put: UsePaidTypePUT, onLoading: () -> Unit) = userRepo.paidType(put, onLoading)
    fun pgList(onLoading: () -> Unit) = rRepo.pgList(onLoading)

    /** Registers the device's push token; the key names what the registration is for. */
    fun fetchAddPush(pushKey: Any?, userPushPUT: UserPushPUT) = userRepo.userPush(userPushPUT) {}

    /** Tells the screen that push registration failed, with a title and a message to show. */
    fun makePushFail(title: String?, message: String?) {
        // Unlike setting .value, postValue may be called from a background thread; the title and
        // message pair is delivered later on the main thread.
        pushFailEvent.postValue(title to message)
    }

    fun observeGoogleAd() = rRepo.googleAd {
    }
    fun observeUserPush() = deviceRepo.userPush {}

    var optionList: ArrayList<String> = ArrayList(arrayOf<String>().toList())

    @get:Bindable
    var deviceType: String by bindingProperty("")
        private set

    // Each private setter below takes another JVM name: its plain one is the public setX function's.
    @get:Bindable
    @set:JvmName("assignUsesUcId")
    var usesUcId: List<String> by bindingProperty(emptyList())
        private set

    fun setUsesUcId(value: List<String>) {
        usesUcId = value
    }

    @get:Bindable
    @set:JvmName("assignMap")
    var isMap: Boolean by bindingProperty(true)
        private set

    @get:Bindable
    @set:JvmName("assignLoading")
    var isLoading: Boolean by bindingProperty(false)
        private set

    /**
     * Going through the private setter lets bindingProperty notify the layouts bound to isLoading.
     */
    fun setLoading(on: Boolean){
        isLoading = on
    }

    fun setMap(status: Boolean){
        isMap = status
    }

    @get:Bindable
    var isAdView: Boolean by bindingProperty(false)

    /**
     * Gives pageStatus and listLiveData a value before any observer attaches, so the first
     * observation sees false and an empty list rather than no value.
     */
    init {
        pageStatus.value = false
        listLiveData.value = emptyList()
    }

    /**
     * Writing the key updates both userResult and userResultFlow and keeps the value across
     * process recreation; the value must be a type SavedStateHandle can store.
     */
    fun setUserResult(value: UserResult) {
        savedState["userResult"] = value
    }

    /**
     * A null clears the saved vehicle; vehicle, vehicleFlow and selectedVehicle all emit the new
     * value.
     */
    fun setVehicle(value: Vehicle?) {
        savedState["vehicle"] = value
    }

    fun fetchUserToken() = deviceRepo.userToken {}

    fun useToken(post: UseTokenPOST, function: () -> Unit) = rRepo.useToken(post, function)

    fun fetchUserEventPage() =  rRepo.userEventPage{}

    fun fetchVehicleModel(vehicleType: String, brandCodeId: String, function: () -> Unit) =  rRepo.vehicleModel(vehicleType, brandCodeId, function)

    /**
     * Both upload calls pass empty callbacks, so callers learn only what the repository calls
     * return.
     */
    fun fetchS3Link(fileType: String, type: Int?) = rRepo.s3Link(fileType, type) {}
    fun uploadToS3(url:String, body: RequestBody) = uploadRepo.s3Upload(url, body){}


    override fun onClick(v: View, item: Any, type: String?) {
        // Recorded for every tap before any branching; a null type is stored as an empty string.
        this.selectedOption = type.orEmpty()
        // Each branch compares type with localized string resource text, so callers must pass that
        // exact text; a type that matches nothing changes only selectedOption.
        if(type == v.context.getString(R.string.register_sheet_menu)) {
            // The item must be a Vehicle here, or this cast throws ClassCastException.
            val vehicle = item as Vehicle
            val vehicles = userResult.value?.vehicles
            if (vehicles != null) {
                Timber.i(vehicles.size.toString())
                vehicles.forEach {
                    if(it.ucId == vehicle.ucId ) {

                    }
                }
            }
            // Saves the tapped vehicle, which updates vehicle, vehicleFlow and selectedVehicle.
            setVehicle(vehicle)
        }else if(type == v.context.getString(R.string.used_sheet_menu)) {
            val vehicle = item as Vehicle
            val currentVehicle = this.vehicle.value
            // Fires only when the tapped ucId equals the saved one. With no saved vehicle the left
            // side is null, so it then fires only for a vehicle whose ucId is also null.
            if (currentVehicle?.ucId == vehicle.ucId) {
                matchedVehicleEvent.value = true
            }
        } else if (type == v.context.getString(R.string.vehicle_manage_sheet_menu)) {
            // Fires whatever item was tapped; the item is never read.
            vehicleSelectedEvent.value = true
        } else if (type == v.context.getString(R.string.theft_button)) {
            // Unlike the branches above, a non-Vehicle item is ignored instead of failing a cast,
            // and only an isTheft of exactly "1" sends the ucId.
            if (item is Vehicle) {
                val selectedVehicle: Vehicle = item
                if (selectedVehicle.isTheft == "1") {
                    theftVehicleUcIdEvent.value = selectedVehicle.ucId
                }
            }
        }
    }
}
