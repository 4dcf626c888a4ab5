package com.welmelix.sul.ui.vm

import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.LatLng
import com.welmelix.sul.repo.dto.UserLicensePUT
import com.welmelix.sul.repo.dto.UserPwPUT
import com.welmelix.sul.repo.dto.UserVehiclePOST

import android.view.View

import androidx.databinding.Bindable

import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingViewModel
import com.welmelix.sul.handler.SingleLiveEvent
import com.welmelix.sul.impl.ItemClickListener
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Notis
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.repo.pack.CRepo
import com.welmelix.sul.repo.pack.DRepo
import com.welmelix.sul.repo.pack.RRepo
import com.welmelix.sul.repo.pack.URepo
import com.skydoves.bindables.bindingProperty

class SettingsVM(
    val contentRepo: CRepo,
    val reportRepo: RRepo,
    val userRepo: URepo,
    val dataRepo: DRepo
) : BaseBindingViewModel(), ItemClickListener {
    val noticeClickEvent = SingleLiveEvent<Notis>()

    init {
        // Created but not kept
        SingleLiveEvent<Any>()
    }

    val deleteEvent = SingleLiveEvent<Any>()
    val callEvent = SingleLiveEvent<Any?>()
    val shareEvent = SingleLiveEvent<Any>()
    val theftClickEvent = SingleLiveEvent<Any?>()
    val logoutEvent = SingleLiveEvent<Any>()
    val mailEvent = SingleLiveEvent<Any>()
    val settingsEvent = SingleLiveEvent<Any>()
    val loadEvent = SingleLiveEvent<Any>()

    val addVehicleEvent = SingleLiveEvent<UserVehiclePOST>()

    // The theft report being edited: its place, as picked in MapDialog; TheftSheet clears both on opening
    val location = MutableLiveData<LatLng?>()
    val selectedPlace = MutableLiveData<Any?>()
    /** The vehicle whose deletion the add sheet confirmed. */
    val selectedUcId = SingleLiveEvent<String>()

    /** Asks the settings screen, which holds the user id, to delete the account. */
    fun deleteAccount() {
        deleteEvent.value = true
    }

    fun userLicense(userLicensePUT: UserLicensePUT, onLoading: () -> Unit) = userRepo.userLicense(userLicensePUT, onLoading)
    fun userLicenseDelete(onLoading: () -> Unit) = dataRepo.userLicenseDelete(onLoading)
    fun userPwPUT(userPwPUT: UserPwPUT, onLoading: () -> Unit) = userRepo.userPw(userPwPUT, onLoading)

    // The join sheet's vehicle choice: type and model positions, the brand, the model's segment image
    var vehicleTypeIndex = -1
    var vehicleTypeKind = 0
    var modelCodeIndex = -1
    var selectedVehicleBrand: Code? = null
    val segImgLink = MutableLiveData<String?>()

    fun changeVehicleType(index: Int, kind: Int) {
        vehicleTypeIndex = index
        vehicleTypeKind = kind
    }

    fun changeModelCode(index: Int) {
        modelCodeIndex = index
    }

    /** The model names the vehicle sheets offer; a sheet empties it when the type or brand changes. */
    fun setModelList(list: ArrayList<String>) {
        vehicleModelCodeNameList = list
    }

    @get:Bindable
    var vehicleModelCodeNameList: ArrayList<String> by bindingProperty(ArrayList())


    @get:Bindable
    var notice: List<Notis> by bindingProperty(emptyList())

    @get:Bindable
    var theft: List<Theft> by bindingProperty(emptyList())

    @get:Bindable
    var isEmptyNotice: Boolean by bindingProperty(false)

    @get:Bindable
    var isEmptyTheft: Boolean by bindingProperty(false)

    @get:Bindable
    var licenseFile: String by bindingProperty("")

    @get:Bindable
    var myEmail: String by bindingProperty("")

    @get:Bindable
    var myPhoneNumber: String by bindingProperty("")

    /**
     * The type is matched against string resources, and unmatched or null types are ignored.
     */
    override fun onClick(v: View, item: Any, type: String?) {
        when (type) {
            // Throws ClassCastException if the item is not a Notis.
            v.context.getString(R.string.TYPE_NOTICE) -> noticeClickEvent.value = (item as Notis)
            // A non-Theft item emits null instead of throwing, so observers must handle null.
            v.context.getString(R.string.TYPE_THEFT) -> theftClickEvent.value =
                if (item is Theft) item else null
        }
    }
}
