/*
 * Runs a profile screen: it opens the email, password or phone change sheets, deletes the stored
 * driver's license, or takes a license photo and registers it. A photo goes from the picker
 * through compImg, which compresses it, uploads it, and reads the upload key back from
 * vmMain.selectedItems. It then sends the license update and refreshes the user, writing the
 * results into prefRepo and the view models. vmMain.loading is shared state that each network path
 * sets and clears. onCreate holds back the enter transition, and onViewCreated releases it once
 * the first frame is about to draw.
 */
package com.welmelix.sul.ui.frag

import android.Manifest
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.transition.platform.MaterialFade
import com.google.gson.Gson
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.showMessageToast
import com.welmelix.sul.databinding.FragMyBinding
import com.welmelix.sul.model.FileKey
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserLicensePUT
import com.welmelix.sul.ui.sheet.EmailChgSheet
import com.welmelix.sul.ui.sheet.PhoneNumberChgSheet
import com.welmelix.sul.ui.sheet.PwChgSheet
import com.welmelix.sul.utils.file.URIPathHelper
import gun0912.tedimagepicker.builder.TedImagePicker
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import java.io.File
import java.io.IOException
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch
import timber.log.Timber

class MyFrag : BaseBindingFrag<FragMyBinding>(R.layout.frag_my) {

    /**
     * The layout reaches this handler through binding.frag, which onCreateView sets. It branches
     * on the clicked view's id.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.tv_change_email -> {
                // Returns early if any BottomSheetDialogFragment is already attached to the
                // activity, so repeated taps never stack a second sheet.
                for (i in requireActivity().supportFragmentManager.fragments) {
                    if (i is BottomSheetDialogFragment) return
                }
                val sheet = EmailChgSheet()
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
            R.id.tv_change_pw -> {
                for (i in requireActivity().supportFragmentManager.fragments) {
                    if (i is BottomSheetDialogFragment) return
                }
                val sheet = PwChgSheet()
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
            R.id.tv_change_phone -> {
                for (i in requireActivity().supportFragmentManager.fragments) {
                    if (i is BottomSheetDialogFragment) return
                }
                val sheet = PhoneNumberChgSheet()
                sheet.show(requireActivity().supportFragmentManager, sheet.tag)
            }
            R.id.ll_delete_license -> {
                // Loading is switched on before the request starts. It is cleared both in the
                // error callback given to userLicenseDelete and on every collected result.
                vmMain.loading = true
                lifecycleScope.launch {
                    vmSettings.userLicenseDelete {
                        vmMain.loading = false
                    }.collect {
                        vmMain.loading = false
                        if (it.result) {
                            // The preference and vmSettings.licenseFile are both emptied together,
                            // keeping them equal; onCreateView reloads licenseFile from this
                            // preference.
                            prefRepo.putDriversLicense("")
                            vmSettings.licenseFile = ""
                        } else {
                            // handleApiResult gets a logout callback plus an onError handler that
                            // toasts the server error.
                            handleApiResult(
                                it, { vmMain.handleLogout() }, onError = {
                                    showMessageToast(it.error)
                                }
                            )
                        }
                    }
                }
            }
            R.id.ll_drivers_license -> {
                // The image picker opens only after the camera permission is granted; on denial
                // the callback is empty and only the denied message is configured.
                TedPermission.Builder().setPermissionListener(object : PermissionListener {
                    override fun onPermissionGranted() {
                        TedImagePicker.Companion.with(requireActivity())
                            .start { uri ->
                                lifecycleScope.launch {
                                    // compImg suspends, so it runs inside the fragment's lifecycle
                                    // scope.
                                    compImg(uri)
                                }
                            }
                    }

                    override fun onPermissionDenied(deniedPermissions: MutableList<String>) {}
                }).setDeniedMessage(getString(R.string.fail_permissions))
                    .setPermissions(Manifest.permission.CAMERA).check()

            }
        }
    }
    private suspend fun compImg(uri: Uri) {
        // When the Uri cannot be turned into a file path, the let block is skipped and nothing is
        // uploaded or shown.
        URIPathHelper.getPathFromUri(requireActivity(), uri)?.let { path ->
            val compressedImage = Compressor.compress(requireContext(), File(path)) {
                quality(100)
                format(Bitmap.CompressFormat.JPEG)
                size(2_097_152) // 2 MB
            }
            val base64 = try {
                Base64.encodeToString(compressedImage.readBytes(), Base64.NO_WRAP)
            } catch (e: IOException) {
                Timber.d(e)
            }
            // This is the compressed file's path, not the picked Uri, and it shadows the parameter
            // of the same name.
            val uri = compressedImage.path

            val userLicensePUT = UserLicensePUT(
                photoFile = uri
            )
            // A fresh map means the key read after the upload can only come from this upload, not
            // from an earlier one.
            vmMain.selectedItems = LinkedHashMap()
            lifecycleScope.launch {
                // awaitAll suspends until the single upload finishes, so selectedItems is filled
                // before the key is read.
                listOf(
                    async { uploadLocalFile(FileType.USER_LICENSE,  userLicensePUT.photoFile, FileKey.PHOTO_KEY.key) },
                ).awaitAll()
                vmMain.loading = true
                // The map's get returns null when nothing is stored under PHOTO_KEY, and the
                // nullable cast passes that null on as photoKey.
                userLicensePUT.photoKey = vmMain.selectedItems.get(FileKey.PHOTO_KEY.key) as String?
                vmSettings.userLicense(userLicensePUT) {}
                    .collect { result ->
                        if (result.result) {
                            // After the license is accepted, the user is fetched again. Loading is
                            // cleared either in the error callback or on each fetched result.
                            vmSplash.fetchUser {
                                vmMain.loading = false
                            }.collect {
                                vmMain.loading = false
                                if (it.result) {
                                    // Missing fields are stored as empty strings, so the
                                    // preferences never hold null.
                                    prefRepo.putPhoneNumber(it.phone ?: "")
                                    prefRepo.putLoginEmail(it.email ?: "")
                                    prefRepo.putUserId(it.userId ?: "")
                                    prefRepo.putDriversLicense(it.licenseFileUrl ?: "")
                                    vmSettings.myPhoneNumber = it.phone ?: ""
                                    vmSettings.myEmail = it.email ?: ""
                                    vmSettings.licenseFile = it.licenseFileUrl ?: ""
                                    vmMain.setUserResult(it)
                                    // Only runs when vehicles is non-null. With no saved vehicle,
                                    // the first list entry is chosen; an empty list stores "" and
                                    // sets a null vehicle.
                                    it.vehicles?.let { list ->
                                        if (prefRepo.vehicle.length == 0) {
                                            var vehiclejson = ""; var vehicle : Vehicle? = null
                                            if(list.isNotEmpty()) {
                                                vehicle = list[0]
                                                vehiclejson = Gson().toJson(vehicle)
                                            }
                                            prefRepo.putVehicle(vehiclejson)
                                            vmMain.setVehicle(vehicle)
                                        } else {
                                            val vehicle = Gson().fromJson(prefRepo.vehicle, Vehicle::class.java)
                                            // contains compares by equals, so the saved vehicle is
                                            // kept only if it matches a returned entry. For
                                            // example, a saved vehicle missing from a list of two
                                            // is replaced by list[0].
                                            if(vehicle != null && list.contains(vehicle)){
                                                vmMain.setVehicle(vehicle)
                                            }else{
                                                var vehiclejson = ""; var _vehicle : Vehicle? = null
                                                if(list.isNotEmpty()) {
                                                    _vehicle = list[0]
                                                    vehiclejson = Gson().toJson(_vehicle)
                                                }
                                                prefRepo.putVehicle(vehiclejson)
                                                vmMain.setVehicle(_vehicle)
                                            }
                                        }
                                    }
                                } else {
                                    handleApiResult(
                                        it, { vmMain.handleLogout() }, onError = {
                                            showMessageToast(it.error)
                                        }
                                    )
                                }
                            }
                            // collect suspends until the fetchUser flow completes, so this dialog
                            // appears only after the user refresh has been handled.
                            showMessageDialog(getString(R.string.Done_drivers_license))
                        } else {
                            // On a failed license update no fetch follows, so loading must be
                            // cleared here.
                            vmMain.loading = false
                            handleApiResult(
                                result, { vmMain.handleLogout() }, onError = {
                                    showMessageToast(result.error)
                                }
                            )
                        }
                    }
            }

        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition waits until onViewCreated's pre-draw listener starts it. Both fades
        // use zero duration.
        postponeEnterTransition()
        enterTransition = MaterialFade().apply { duration = 0 }
        exitTransition = MaterialFade().apply { duration = 0 }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.frag = this
        binding.prefRepo = prefRepo
        binding.vmSettings = vmSettings
        binding.vmMain = vmMain
        binding.lifecycleOwner = this
        // Each time the view is created, licenseFile is loaded from the stored preference. This
        // makes the bound view reflect the last saved or deleted state.
        vmSettings.licenseFile = prefRepo.driversLicense
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // OneShotPreDrawListener fires once and then removes itself, so the postponed transition
        // starts exactly once per view.
        OneShotPreDrawListener.add(view) { startPostponedEnterTransition() }
    }

    companion object {
        const val INDEX_ZERO = 0
    }
}
