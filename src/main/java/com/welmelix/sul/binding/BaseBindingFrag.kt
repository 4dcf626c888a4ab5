package com.welmelix.sul.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.google.android.gms.ads.MobileAds
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.gson.Gson
import com.welmelix.sul.R
import com.welmelix.sul.model.AdPlatform
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UseListPOST
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.BaseImpl
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.vm.AlarmVM
import com.welmelix.sul.ui.vm.HistoryVM
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.ui.vm.SplashVM
import com.welmelix.sul.ui.vm.WebViewVM
import java.io.File
import java.net.MalformedURLException
import java.net.URL
import kotlinx.coroutines.launch
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.asRequestBody
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import timber.log.Timber

/**
 * Subclasses pass their layout resource here, and T must be the binding class generated for that
 * layout, because DataBindingUtil.inflate casts the inflated binding to T.
 */
abstract class BaseBindingFrag<T : ViewDataBinding> constructor(@LayoutRes private val layoutId: Int) : Fragment() {
    companion object {
        const val DEFAULT_ID = 0
        /**
         * Lets callers holding any BaseBindingFrag trigger loadUser with its default empty
         * callback.
         */
        fun reloadUser(frag: BaseBindingFrag<*>) = frag.loadUser()
    }

    /**
     * Set in onCreateView and cleared in onDestroyView, so reading binding outside that window
     * throws IllegalStateException through checkNotNull.
     */
    private var _binding: T? = null

    /** Public, unlike the protected one of bindables' base classes: the screens' helpers read it. */
    val binding: T get() = checkNotNull(_binding)

    /**
     * Passes false for attaching, because the fragment manager adds the returned root to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<T>(inflater, layoutId, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference keeps the old view tree from being held while the fragment has no
        // view, for example on the back stack.
        _binding = null
    }

    /**
     * All view models are scoped to the host activity, so every fragment built on this base shares
     * the same instances, and state set here, such as optionList, selectedItems and adPlatform, is
     * seen by the other screens.
     */
    val vmMain: MainVM by activityViewModel()
    val vmSettings: SettingsVM by activityViewModel()
    val vmSplash: SplashVM by activityViewModel()
    val vmHistory: HistoryVM by activityViewModel()
    val vmAlarm: AlarmVM by activityViewModel()
    val vmMap: MapVM by activityViewModel()
    val vmWebView: WebViewVM by activityViewModel()
    val vmLogin: LoginVM by activityViewModel()
    /**
     * Built on first access with requireContext(), so it must not be read before the fragment is
     * attached.
     */
    val prefRepo: PrefRepo by lazy { PrefRepo(requireContext()) }
    /**
     * Another name for vmMain, returning the same instance.
     */
    val vmPush: MainVM get() = vmMain

    suspend fun uploadLocalFile(type: FileType, filePath: String?, fileKey: String? = null) {
        Timber.e("filePath : $filePath")
        filePath?.let { wPath ->
            try {
                URL(wPath)
                /**
                 * uri 인 경우 그대로 리스트에 저장
                 */
            } catch (e: MalformedURLException) {
                /**
                 * 로컬 파일인 경우 s3 링크를 얻어와 fileKey 를 리스트에 저장하고 s3에 업로드
                 */
                val localFile = File(wPath)
                val requestFile = localFile.asRequestBody("application/octet-stream".toMediaTypeOrNull())
                // S3 link 요청
                vmMain.fetchS3Link(type.path, null).collect {
                    // When the link request fails, nothing is recorded for this file and the
                    // function still returns below, so the fallback entry is not added either.
                    if (it.result) {
                        // S3에 업로드
                        it.uploadLink?.let { wUploadLink ->
                            it.fileKey?.let { uploadedKey ->
                                // Without a key name the fileKey joins optionList, else it is kept
                                // under that name. It is recorded before the upload has run.
                                if (fileKey == null) vmMain.optionList.add(uploadedKey)
                                else vmMain.selectedItems[fileKey] = uploadedKey
                            }
                            // The upload's result is only logged; it does not change the key that
                            // was already stored.
                            vmMain.uploadToS3(wUploadLink, requestFile).collect { _ ->
                                Timber.tag("song").e("444 fileKey : ${it.fileKey}")
                            }
                        }
                    }
                }
                // Returning here keeps the fallback below from also adding the raw local path.
                return
            }
        }

        // Nothing local to upload (a remote link, or no file at all): the key given is handed on as it is, an empty
        // key for none, so a caller reading the list's first entry (CommuUserPutHandler) always finds one.
        if (fileKey == null) vmMain.optionList.add(filePath ?: "")
        else if (filePath != null) vmMain.selectedItems[fileKey] = filePath
    }

    /**
     * Has a single button, and the dialog stays cancelable by default, so pressing back or tapping
     * outside also closes it.
     */
    fun showMessageDialog(message: String) {
        MaterialAlertDialogBuilder(requireActivity()).setMessage(message).setPositiveButton(getString(R.string.confirm)) { dialog, _ ->
            dialog.dismiss()
        }.show()
    }

    /**
     * setCancelable(false) blocks back-press and outside taps, so closing the dialog goes through
     * one of the two buttons and their callbacks.
     */
    fun showConfirmDialog(title: String?, msg: String, positiveText: String?, onPositive: () -> Unit, negativeText: String?, onNegative: () -> Unit) {
        val dialog = MaterialAlertDialogBuilder(requireActivity()).setTitle(title).setMessage(msg)
            .setPositiveButton(positiveText) { _, _ -> onPositive() }
            .setNegativeButton(negativeText) { _, _ -> onNegative() }
            .setCancelable(false).create()
        dialog.show()
    }

    // API 결과 처리
    fun handleApiResult(
        result: BaseImpl,
        onCustom: () -> Unit,
        onError: () -> Unit
    ) {
        // A successful result calls nothing. Failures are checked in this order: server block,
        // then expired token, then any other error.
        if (!result.result) {
            // The block case is chosen only when the flag equals the string "1", and its only
            // button closes every activity in the task.
            if (result.isServerBlock == "1") {
                val errorMessage = result.error
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(errorMessage)
                    .setPositiveButton(getString(R.string.re_download)) { _, _ -> ActivityCompat.finishAffinity(requireActivity())
                    }.show()
            } else if (result.isTokenExpired == true) {
                // Reached only when isTokenExpired is exactly true; a null flag goes to onError.
                onCustom()
            } else {
                onError()
            }
        }
    }

    /**
     * For each ad config the flow emits, a separate event-page fetch is started. onDone runs once
     * for every item that inner flow emits, whether or not either fetch succeeded.
     */
    fun loadGoogleAd(onDone: () -> Unit) {
        lifecycleScope.launch {
            vmMain.observeGoogleAd().collect {
                // The settings are saved and copied to the map, history and alarm view models only
                // on success; a failed result leaves their earlier values in place.
                if (it.result) {
                    // The nullable flags are compared with true, so a null flag is stored as
                    // false.
                    prefRepo.putAdView(it.view == true)
                    prefRepo.putAdTestView(it.testView == true)
                    prefRepo.putAdPlatform(it.platForm ?: "")
                    vmMain.isAdView = it.view == true
                    vmMap.adPlatform = it.platForm
                    vmHistory.adPlatform = it.platForm
                    vmAlarm.adPlatform = it.platForm
                }

                // The platform is matched even when the result failed. A null or unmatched
                // platform starts no ad SDK.
                when (it.platForm) {
                    AdPlatform.GOOGLE.platform -> {
                        // Passes this fragment through AdInitListener as the listener that
                        // MobileAds calls when initialization completes.
                        MobileAds.initialize(requireActivity(), AdInitListener(this@BaseBindingFrag))
                    }
                    AdPlatform.APPLOVIN.platform -> Unit
                }
                // Runs in its own coroutine, so the outer collect goes on without waiting for the
                // event page.
                lifecycleScope.launch {
                    vmMain.fetchUserEventPage().collect {
                        if (it.result) {
                            vmMain.eventPageResult = it
                            // A successful event-page fetch also marks the token as valid; a
                            // failure leaves isTokenValid unchanged.
                            vmMain.isTokenValid = true
                        }
                        onDone()
                    }
                }
            }
        }
    }

    /**
     * Enabled from the start. It is added with viewLifecycleOwner, so it is removed when the view
     * is destroyed and added again on the next onViewCreated.
     */
    private val backPressedDispatcher = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            handleBackPress()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 뒤로 가기 버튼 콜백 등록
        if (savedInstanceState?.getBoolean("dont_use_back_button") != true) {
            // Registered unless the saved state has dont_use_back_button set to true, so a first
            // creation, which has a null bundle, always registers it.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedDispatcher)
        }
    }

    /**
     * Navigates only if the current destination defines this action. A repeated tap after the
     * screen has already changed therefore does nothing, instead of navigate throwing for an
     * unknown action.
     */
    fun navigateSafely(directions: ActionOnlyNavDirections) {
        val navController = findNavController()
        // If there is no current destination yet, no navigation takes place.
        val currentDestination = navController.currentDestination ?: return
        if (currentDestination.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun handleBackPress() {
        try {
            // When this fragment manager's back stack is empty, the whole task is closed;
            // otherwise the nav controller pops one destination.
            if (parentFragmentManager.backStackEntryCount == 0) {
                requireActivity().finishAffinity()
            } else {
                findNavController().navigateUp()
            }
        } catch (e: Exception) {
            // Failures, such as findNavController finding no controller, are only logged.
            Timber.d(e)
        }
    }

    fun openPlayStore() {
        val intent = Intent(Intent.ACTION_VIEW).apply {
            data = Uri.parse("https://play.google.com/store/apps/details?id=com.welmelix.sul")
            // setPackage limits the intent to the store app, so the link is not offered to a
            // browser or a chooser.
            setPackage("com.android.vending") // 플레이스토어 패키지 지정
        }
        startActivity(intent)
    }

    fun loadUseList() {
        lifecycleScope.launch {
            // Asks for one page of up to 999 uses for the selected vehicle's ucId, which is null
            // when no vehicle is selected; the states filter is sent as a string.
            val postUse = UseListPOST(
                pageNo = 1,
                pageSize = 999,
                states = "[0]",
                shopType = null,
                ucId = vmMain.vehicleFlow.value?.ucId,
                strDtStr = null,
                strDtEnd = null,
                sorts = null,
            )
            // A connection error only turns off the shared loading indicator.
            vmSplash.fetchUseList(postUse, onConnectionError = { vmMain.setLoading(false) }).collect {
                if (it.result) {
                    vmMain.listLiveData.value = it.uses
                    // Clearing first makes the list below start empty, so the ids are replaced
                    // rather than added to. Each use adds one entry, an empty string when its ucId
                    // is null: uses with ucIds A, null and B give [A, "", B].
                    vmMain.setUsesUcId(listOf())
                    val list = vmMain.usesUcId.toMutableList()
                    it.uses?.forEach {
                        list.add(it.ucId ?: "")
                    }
                    vmMain.setUsesUcId(list)
                } else {
                    HDToast.showToast(it.error)
                    if (it.isTokenExpired == true) {
                        // An expired token is reported through shareEvent; any other failure only
                        // shows the toast.
                        vmMain.shareEvent.value = true
                    }
                }
            }
        }
    }

    /**
     * unit runs only after a successful fetch, once the chosen vehicle has been set; if the fetch
     * fails it is never called.
     */
    fun loadUser(unit: () -> Unit = {}) {
        lifecycleScope.launch {
            vmSplash.fetchUser(onConnectionError = { vmMain.setLoading(false) }).collect {
                if (it.result) {
                    // Null fields are stored as empty strings, so these prefs and settings values
                    // are never null.
                    prefRepo.putPhoneNumber(it.phone ?: "")
                    prefRepo.putLoginEmail(it.email ?: "")
                    prefRepo.putUserId(it.userId ?: "")
                    prefRepo.putDriversLicense(it.licenseFileUrl ?: "")
                    vmSettings.myPhoneNumber = it.phone ?: ""
                    vmSettings.myEmail = it.email ?: ""
                    vmSettings.licenseFile = it.licenseFileUrl ?: ""

                    vmMain.setUserResult(it)

                    // Stays null when the response has no vehicle list; otherwise it is resolved
                    // against the vehicle stored in prefs.
                    var vehicle : Vehicle? = null
                    // 이전 차량 처리 로직
                    it.vehicles?.let { vehicleList ->
                        if (prefRepo.vehicle.length ==0) {
                            // With nothing stored, the first vehicle becomes the selection, or an
                            // empty string is stored for an empty list, and the use list is loaded
                            // right away.
                            prefRepo.putVehicle(if(vehicleList.isNotEmpty()) Gson().toJson(vehicleList[0]) else "")
                            vehicle = if(vehicleList.isNotEmpty()) vehicleList[0] else null
                            loadUseList()
                        } else {
                            // Restores the stored vehicle, then looks for an item with the same
                            // ucId in the new list. A match replaces both the variable and the
                            // stored JSON, so the server's copy is used from here on.
                            vehicle = Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)
                            vehicleList.forEach { item ->
                                if (vehicle != null && item.ucId == vehicle?.ucId) {
                                    val vehicleString = Gson().toJson(item)
                                    prefRepo.putVehicle(vehicleString)
                                    vehicle = item
                                }
                            }
                            // Skipped after a ucId match, since vehicle is then an element of the
                            // list. Otherwise the first vehicle, or null for an empty list, is
                            // chosen and stored.
                            if (vehicle == null || !vehicleList.contains(vehicle)) {
                                vehicle = if(vehicleList.isNotEmpty()) vehicleList[0] else null
                                prefRepo.putVehicle(if(vehicleList.isNotEmpty()) Gson().toJson(vehicleList[0]) else "")
                            }
                        }
                    }
                    // Puts vehicles whose ucId matches the chosen one first and keeps the rest in
                    // order: with [A, B, C] and B chosen, the result is [B, A, C].
                    val preferVehicles = ArrayList<Vehicle>()
                    val vehicles = ArrayList<Vehicle>()
                    it.vehicles?.let { vehicleList ->
                        for (i in vehicleList.indices) {
                            if (vehicle?.ucId == vehicleList[i].ucId) {
                                preferVehicles.add(vehicleList[i])
                            } else {
                                vehicles.add(vehicleList[i])
                            }
                        }
                        preferVehicles.addAll(vehicles)
                    }
                    // Nothing is written when userResultFlow holds no value. A null vehicle list
                    // from the server becomes an empty list here.
                    vmMain.userResultFlow.value?.vehicles = preferVehicles // 리스트를 직접 할당
                    // May pass null when the user has no vehicles.
                    vmMain.setVehicle(vehicle)
                    unit()
                } else {
                    HDToast.showToast(it.error)
                    if (it.isTokenExpired == true) {
                        vmMain.shareEvent.value = true
                    }
                }
            }
        }
    }

}
