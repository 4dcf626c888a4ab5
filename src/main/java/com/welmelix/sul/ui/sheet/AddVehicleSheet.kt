/*
 * Collects a vehicle's plate, type, brand, model, two photos and a registration image in a bottom
 * sheet, then publishes the result through view-model events. onCreateView picks the vehicle type
 * and calls loadVehicleBrands, whose result can chain into loadVehicleModels. Both loaders fill
 * code lists, name lists and the brandIndex and modelIndex fields, which onClick later reads to
 * build the request. Brand and model text is also held in vmMain.dismissEvent and
 * vmMain.navigateEvent, and observers set up in onViewCreated reset or restore the dropdowns from
 * them. Image picks go through a permission check, the picker and compImg. Deletions of stored
 * images are only recorded on tap and are sent to the repository when Apply is pressed for an
 * existing vehicle.
 */
package com.welmelix.sul.ui.sheet

import android.Manifest
import android.app.Dialog
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.annotation.LayoutRes
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.binding.DismissClickListener
import com.welmelix.sul.binding.hideKeyboard
import com.welmelix.sul.databinding.SheetAddVehicleBinding
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserPhotoDELETE
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.dto.UserVehiclePOST
import com.welmelix.sul.repo.dto.UserVehiclePUT
import com.welmelix.sul.repo.dto.UserVehicleRegFileDELETE
import com.welmelix.sul.utils.EditTextAutoSizeUtility
import com.welmelix.sul.utils.file.URIPathHelper
import gun0912.tedimagepicker.builder.TedImagePicker
import id.zelory.compressor.Compressor
import id.zelory.compressor.constraint.format
import id.zelory.compressor.constraint.quality
import id.zelory.compressor.constraint.size
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import timber.log.Timber
import java.io.File

/**
 * Bottom sheet that adds a vehicle when vehicle is null and edits it otherwise. Apply hands the
 * request to settingsVm (addVehicleEvent for a new vehicle, callEvent for an edit) and any newly
 * picked photos to loginVm.joinEvent, then closes the sheet. Here vmMain.dismissEvent
 * carries the brand text and vmMain.navigateEvent carries the model text.
 */
class AddVehicleSheet(@LayoutRes id: Int = R.layout.sheet_add_vehicle) :
    BaseBindingBottomSheetDialogFrag<SheetAddVehicleBinding>(id) {

    companion object {
        const val DEFAULT_TAG = 0
    }

    /**
     * Set in onCreateView to "CAR" only when the edited vehicle's type is "CAR", otherwise
     * "MOTORCYCLE" (also for a new vehicle), and sent unchanged in both requests.
     */
    var vehicleType: String? = null
    /**
     * Position in brandCodes and brandNames, where index 0 is the placeholder entry; -1 means no
     * match, and Apply then sends no code-based brand.
     */
    var brandIndex = 0
    /**
     * Position in modelCodes and settingsVm.vehicleModelCodeNameList, aligned the same way as
     * brandIndex, with -1 for no match.
     */
    var modelIndex = 0
    /**
     * After a load, index 0 is a placeholder Code with a null codeId and the "select brand" label,
     * and server codes follow from index 1, so indexes match brandNames.
     */
    var brandCodes: ArrayList<Code> = arrayListOf()
    /**
     * Built like brandCodes (placeholder first, then server codes) by loadVehicleModels, and
     * emptied whenever the brand text changes.
     */
    var modelCodes: ArrayList<Code> = arrayListOf()
    /**
     * Replaced by a new list on each brand load, with the placeholder label inserted at 0 so its
     * indexes match brandCodes.
     */
    var brandNames: ArrayList<String> = arrayListOf()
    // Reset with the lists when Koin builds the sheet.
    var selectedModel = ""
    /**
     * Set before the permission request and read when compression starts, so the slot filled is
     * the one clicked for that pick.
     */
    private var pickTargetId: Int = 0

    //Registration file path
    private var filePath: String? = null

    //Vehicle photos
    private var file1Path: String? = null
    /**
     * Both photo paths point to compressed files written by compImg and are nulled by their delete
     * buttons; when both are empty, Apply sends a null photo request.
     */
    private var file2Path: String? = null

    //Registration file ucId ( delete )
    private var regFileUcId: String? = null

    //Vehicle photo 1 ( delete )
    private var photoDelete1: UserPhotoDELETE? = null


    //Vehicle photo 2 ( delete )
    private var photoDelete2: UserPhotoDELETE? = null


    /**
     * Null means the sheet adds a vehicle, non-null means it edits one. Its image URL fields are
     * cleared here after a server deletion succeeds.
     */
    var vehicle: Vehicle? = null

    // Compresses the picked image and stores its path for the current pick target
    private suspend fun compImg(uri: Uri) {
        // Read once before the suspending calls, so a later click that changes pickTargetId during
        // compression cannot redirect this result to another slot.
        val target = pickTargetId
        // If the URI cannot be resolved to a file path, the pick is dropped silently and no slot
        // or preview changes.
        val path: String =
            URIPathHelper.getPathFromUri(requireActivity(), uri) ?: return

        // Compression suspends off the click; the output is JPEG, starting at full quality and
        // limited by a size constraint of 2,097,152 bytes (2 × 1024 × 1024).
        val compressedImageFile: File =
            Compressor.compress(requireContext(), File(path)) {
                quality(100)
                format(Bitmap.CompressFormat.JPEG)
                size(2_097_152) //max 2MB
            }
        // Each target id fills one path field and its binding preview; any other id leaves the
        // compressed file unused.
        when (target) {
            R.id.photo1_image -> {
                file1Path = compressedImageFile.path
                binding.photo1img = compressedImageFile.path
                Timber.d("file1Path: $file1Path")
            }
            R.id.photo2_image -> {
                file2Path = compressedImageFile.path
                binding.photo2img = compressedImageFile.path
                Timber.d("file2Path: $file2Path")
            }
            R.id.file1_image -> {
                filePath = compressedImageFile.path
                binding.file1img = compressedImageFile.path
                Timber.d("filePath: $filePath")
            }
        }
    }

    /**
     * Click handler for the sheet's views, dispatched by view id. The vehicle is read once into
     * vehicleIdx so both Apply branches and the coroutine use the same snapshot.
     */
    fun onClick(v: View) {
        val vehicleIdx = vehicle
        when (v.id) {
            R.id.close -> {
                // Asks for confirmation; the Yes action is handled by ConfirmVehicleClickListener
                // with this sheet, and No by DismissClickListener(5).
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(R.string.msg_delete_vehicle)
                    .setPositiveButton(getString(R.string.action_yes), ConfirmVehicleClickListener(this))
                    .setNegativeButton( getString(R.string.action_no), DismissClickListener(5))
                    .show()
            }
            // Apply hides the keyboard, validates the plate, then takes the add path when no
            // vehicle was passed in and the edit path otherwise.
            R.id.apply_btn -> {
                hideKeyboard(requireActivity(), binding.plateEdit)
                if (vehicleIdx == null) {
                    val plate = binding.plateEdit.text.toString()
                    val type = binding.vehicleTypeInput.text.toString()
                    val make = binding.makeInput.text.toString()
                    // The length check runs before separators are stripped, so "12-3456" has 7
                    // characters and passes. A failed check returns before any event is published.
                    if (plate.isBlank() || plate.length < 7) {
                        showMessage(getString(R.string.msg_vehicle_plate))
                        return
                    }
                    // A new vehicle has no ucId yet, so the photo request carries a null ucId;
                    // with no new photo at all, joinEvent is cleared instead.
                    if (file1Path.isNullOrEmpty() && file2Path.isNullOrEmpty()) {
                        loginVm.joinEvent.value = null
                    } else {
                        loginVm.joinEvent.value = UserPhotoPUT(
                            ucId = null,
                            photoKey1 = file1Path,
                            photoKey2 = file2Path
                        )
                    }
                    // vehicleNum has "-" and "." removed, so "12-3456" is sent as "123456".
                    settingsVm.addVehicleEvent.value = UserVehiclePOST(
                        vehicleType = vehicleType,
                        vehicleNum = plate.replace("-", "").replace(".", ""),
                        vehicleBrand = when {
                            // Brand text in dismissEvent wins. Otherwise the code list is used,
                            // and brandIndex -1 gives null.
                            !TextUtils.isEmpty(vmMain.dismissEvent.value) -> vmMain.dismissEvent.value
                            brandCodes.isNotEmpty() -> {
                                if (brandIndex >= 0) brandCodes[brandIndex].codeName else null
                            }
                            else -> null
                        },
                        vehicleModel = when {
                            // When brand text is set, the model comes only from navigateEvent text
                            // (empty becomes null); code lookups apply only when both texts are
                            // empty or only model text is missing.
                            !TextUtils.isEmpty(vmMain.dismissEvent.value) -> {
                                if (!TextUtils.isEmpty(vmMain.navigateEvent.value)) vmMain.navigateEvent.value else null
                            }
                            !TextUtils.isEmpty(vmMain.navigateEvent.value) -> vmMain.navigateEvent.value
                            modelCodes.isNotEmpty() -> {
                                if (modelIndex >= 0) modelCodes[modelIndex].codeName else null
                            }
                            else -> null
                        },
                        vehicleModelCodeId =
                        if (TextUtils.isEmpty(vmMain.navigateEvent.value) && modelCodes.isNotEmpty()) {
                            // A code id is sent only when no model text is set and model codes are
                            // loaded. Any model text from navigateEvent therefore goes out with a
                            // null vehicleModelCodeId.
                            if (modelIndex >= 0) modelCodes[modelIndex].codeId else null
                        }
                        else {
                            null
                        },
                        vehicleRegKey = filePath
                    )
                    // Closes right after publishing; the state-loss variant still closes if the
                    // fragment state was already saved.
                    dismissAllowingStateLoss()
                } else {
                    // The edit path validates the plate the same way, then does all remaining work
                    // inside a coroutine, because pending deletions must finish first.
                    val plate = binding.plateEdit.text.toString()
                    val type = binding.vehicleTypeInput.text.toString()
                    val make = binding.makeInput.text.toString()
                    if (plate.isBlank() || plate.length < 7) {
                        showMessage(getString(R.string.msg_vehicle_plate))
                        return
                    }

                    //차량등록증 이미지 삭제
                    lifecycleScope.launch {
                        // The loading frame covers the sheet while the recorded deletions run one
                        // after another: registration image, then photo 1, then photo 2. Each
                        // collect suspends until its flow completes.
                        binding.loadingFrame.visibility = View.VISIBLE
                        // regFileUcId holds the vehicle's ucId, recorded by the file1_delete
                        // click. On success the vehicle's registration URL and the pending id are
                        // both cleared.
                        if (!regFileUcId.isNullOrEmpty()) {
                            settingsVm.dataRepo.userVehicleRegFileDelete(
                                UserVehicleRegFileDELETE(
                                    ucId = regFileUcId!!
                                )
                            ) {}
                                .collect { result ->
                                    if (result.result) {
                                        vehicle?.vehicleRegFileUrl = null
                                        regFileUcId = null
                                    }
                                }
                        }
                        //차량대 1 이미지 삭제
                        if (photoDelete1 != null) {
                            // isPhotoFile "1" or "2" selects which vehicle photo field is cleared
                            // after a successful delete; the pending request is dropped only on
                            // success.
                            settingsVm.dataRepo.userPhotoDelete(photoDelete1!!) {}
                                .collect { result ->
                                    if (result.result) {
                                        if (photoDelete1!!.isPhotoFile == "1") {
                                            vehicle?.vehicleFile1 = null
                                        } else if (photoDelete1!!.isPhotoFile == "2") {
                                            vehicle?.vehicleFile2 = null
                                        }
                                        photoDelete1 = null
                                    }
                                }
                        }
                        //차량대 2 이미지 삭제
                        if (photoDelete2 != null) {
                            // Same as photo 1 but for the second pending request; photo2_delete
                            // records it with "2".
                            settingsVm.dataRepo.userPhotoDelete(photoDelete2!!) {}
                                .collect { result ->
                                    if (result.result) {
                                        if (photoDelete2!!.isPhotoFile == "1") {
                                            vehicle?.vehicleFile1 = null
                                        } else if (photoDelete2!!.isPhotoFile == "2") {
                                            vehicle?.vehicleFile2 = null
                                        }
                                        photoDelete2 = null
                                    }
                                }
                        }
                        // Hidden before the pending check, so the frame also goes away when a
                        // failed deletion keeps the sheet open.
                        binding.loadingFrame.visibility = View.GONE
                        // A deletion that did not succeed stays pending and keeps the sheet open.
                        if (!regFileUcId.isNullOrEmpty() || photoDelete1 != null || photoDelete2 != null) {
                            return@launch
                        }
                        // Same photo handling as the add path, but tied to the existing vehicle's
                        // ucId.
                        if (file1Path.isNullOrEmpty() && file2Path.isNullOrEmpty()) {
                            loginVm.joinEvent.value = null
                        } else {
                            loginVm.joinEvent.value = UserPhotoPUT(
                                ucId = vehicleIdx.ucId,
                                photoKey1 = file1Path,
                                photoKey2 = file2Path
                            )
                        }
                        // Brand, model and code id are chosen by the same rules as the add path. A
                        // vehicle without a ucId is sent with an empty string.
                        settingsVm.callEvent.value = UserVehiclePUT(
                            ucId = vehicleIdx.ucId ?: "",
                            vehicleType = vehicleType,
                            vehicleNum = plate.replace("-", "").replace(".", ""),
                            vehicleBrand = when {
                                !TextUtils.isEmpty(vmMain.dismissEvent.value) -> vmMain.dismissEvent.value
                                brandCodes.isNotEmpty() -> {
                                    if (brandIndex >= 0) brandCodes[brandIndex].codeName else null
                                }
                                else -> null
                            },
                            vehicleModel = when {
                                !TextUtils.isEmpty(vmMain.dismissEvent.value) -> {
                                    if (!TextUtils.isEmpty(vmMain.navigateEvent.value)) vmMain.navigateEvent.value else null
                                }
                                !TextUtils.isEmpty(vmMain.navigateEvent.value) -> vmMain.navigateEvent.value
                                modelCodes.isNotEmpty() -> {
                                    if (modelIndex >= 0) modelCodes[modelIndex].codeName else null
                                }
                                else -> null
                            },
                            vehicleModelCodeId =
                            if (TextUtils.isEmpty(vmMain.navigateEvent.value) && modelCodes.isNotEmpty()) {
                                if (modelIndex >= 0) modelCodes[modelIndex].codeId else null
                            }
                            else {
                                null
                            },
                            vehicleRegKey = filePath
                        )
                        // Reached only when all pending deletions succeeded, so the sheet closes
                        // after both events are set.
                        dismissAllowingStateLoss()
                    }

                }

            }
            // Focuses the plate field and asks the window's insets controller to show the soft
            // keyboard for it.
            R.id.plate_edit -> {
                binding.plateEdit.requestFocus()
                val insetsController: WindowInsetsControllerCompat =
                    WindowCompat.getInsetsController(requireActivity().window, binding.plateEdit)
                insetsController.show(WindowInsetsCompat.Type.ime())
            }
            R.id.file1_icon -> {
                // The target must be set before the picker opens, because compImg reads it only
                // after the pick returns.
                pickTargetId = R.id.file1_image

                // On grant, the picker opens and its URI is compressed in a lifecycle-scoped
                // coroutine, because compImg suspends.
                val permissionListener: PermissionListener = object : PermissionListener {
                    override fun onPermissionGranted() {

                        TedImagePicker.with(requireActivity())
                            .start { uri ->
                                Timber.d("uri:$uri")
                                lifecycleScope.launch {
                                    compImg(uri)
                                }
                            }
                    }

                    // Denial does nothing; pickTargetId stays set until the next pick click
                    // replaces it.
                    override fun onPermissionDenied(deniedPermissions: List<String>) {
                    }
                }

                // The permission checked is CAMERA, shown with the storage rationale string before
                // the request.
                TedPermission.Builder()
                    .setPermissionListener(permissionListener)
                    .setRationaleMessage(getString(R.string.permission_storage_context))
                    .setPermissions(Manifest.permission.CAMERA)
                    .check()

            }
            // For an existing vehicle, the registration image is marked for server deletion at
            // Apply. In every case the local path and previews are cleared at once.
            R.id.file1_delete -> {
                if (vehicle?.ucId != null) {
                    regFileUcId = vehicle!!.ucId!!
                }
                filePath = null
                binding.file1img = null
                binding.photo3Image.setImageResource(0)
            }
            // Same permission, picker and compImg flow as the registration image, but with
            // photo1_image as the target.
            R.id.photo1 -> {
                pickTargetId = R.id.photo1_image
                TedPermission.Builder()
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            TedImagePicker.with(requireActivity())
                                .start { uri ->
                                    lifecycleScope.launch {
                                        compImg(uri)
                                    }
                                }

                        }

                        override fun onPermissionDenied(deniedPermissions: List<String>) {
                        }
                    })
                    .setRationaleMessage(getString(R.string.permission_storage_context))
                    .setPermissions(Manifest.permission.CAMERA)
                    .check()
            }
            // Records a delete request for photo slot "1" when the vehicle has a ucId, then clears
            // the local path and the preview.
            R.id.photo1_delete -> {
                if (vehicle?.ucId != null) {
                    photoDelete1 = UserPhotoDELETE(vehicle!!.ucId!!, "1")
                }
                file1Path = null
                binding.photo1img = null
                binding.closeIcon.setImageResource(0)
            }
            // Same flow as photo 1, targeting photo2_image.
            R.id.photo2 -> {
                pickTargetId = R.id.photo2_image
                TedPermission.Builder()
                    .setPermissionListener(object : PermissionListener {
                        override fun onPermissionGranted() {
                            TedImagePicker.with(requireActivity())
                                .start { uri ->
                                    lifecycleScope.launch {
                                        compImg(uri)
                                    }
                                }
                        }

                        override fun onPermissionDenied(deniedPermissions: List<String>) {
                        }
                    })
                    .setRationaleMessage(getString(R.string.permission_storage_context))
                    .setPermissions(Manifest.permission.CAMERA)
                    .check()
            }
            // Records a delete request for photo slot "2" when the vehicle has a ucId, then clears
            // the local path and the preview.
            R.id.photo2_delete -> {
                if (vehicle?.ucId != null) {
                    photoDelete2 = UserPhotoDELETE(vehicle!!.ucId!!, "2")
                }
                file2Path = null
                binding.photo2img = null
                binding.backIcon.setImageResource(0)
            }

        }
    }

    /**
     * Clears loginVm.joinEvent and pendingResultEvent when the sheet is created, before Apply sets
     * them again.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        loginVm.joinEvent.value = null
        loginVm.pendingResultEvent.value = null

    }

    /**
     * Wraps the base dialog with DialogKeyListener(this, 1) for key events.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        dialog.setOnKeyListener(DialogKeyListener(this, 1))
        return dialog
    }

    /**
     * Binds the sheet, view models and vehicle to the layout and seeds the image previews from the
     * vehicle's stored URLs. It then resets the brand and model state and starts the brand load.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val vehicle = this.vehicle
        binding.apply {
            lifecycleOwner = this@AddVehicleSheet
            sheet = this@AddVehicleSheet
            vmMain = this@AddVehicleSheet.vmMain
            vmSettings = this@AddVehicleSheet.settingsVm
            this.vehicle = vehicle
            photo1img = vehicle?.vehicleFile1
            photo2img = vehicle?.vehicleFile2
            file1img = vehicle?.vehicleRegFileUrl
            // Starts with an empty model name list so no models from an earlier brand or sheet are
            // shown.
            settingsVm.vehicleModelCodeNameList = arrayListOf()


            binding.loadingFrame.setOnTouchListener(DropDownTouchListener(0))
            // Empty brand and model texts mean nothing was typed yet. The dismissEvent observer
            // set up in onViewCreated gets this value when it starts and resets the model
            // dropdown.
            this@AddVehicleSheet.vmMain.dismissEvent.value = ""
            this@AddVehicleSheet.vmMain.navigateEvent.value = ""
            EditTextAutoSizeUtility.setupAutoResize(
                requireContext(),
                binding.plateEdit,
            )


            // vehicleType 설정
            vehicleType = if (vehicle?.vehicleType == "CAR") "CAR" else "MOTORCYCLE"

            // 드롭다운 항목 설정
            val types = resources.getStringArray(R.array.vehicle_type_list)

            // The type dropdown shows the vehicle_type_list array. Index 1 is preselected for
            // "CAR" and index 0 otherwise, matching vehicleType.
            val adapter =
                ArrayAdapter(requireContext(), R.layout.drop_down_popup_view, types)

            binding.modelInput.apply {
                setAdapter(adapter)
                onItemClickListener = VehicleSelectListener(this@AddVehicleSheet, 6)
                setText(
                    types[if (vehicle?.vehicleType == "CAR") 1 else 0],
                    false
                )
            }

            // Both indexes start at -1, so only matches found by this load count. vehicleType was
            // just assigned, so the non-null assertion holds.
            brandIndex = -1
            modelIndex = -1
            loadVehicleBrands(vehicleType!!)
            // When the keyboard hides, the plate input loses focus and the sheet is expanded.
            KeyboardVisibilityEvent.setEventListener(requireActivity(), this@AddVehicleSheet) { isOpen ->
                if (!isOpen) {
                    binding.plateEdit.clearFocus()
                    (dialog as? BottomSheetDialog)?.behavior?.state = BottomSheetBehavior.STATE_EXPANDED
                }
            }

            binding.plateEdit.apply {
                // PlateFocusListener(binding, 0) reacts to focus changes on the plate field.
                onFocusChangeListener = PlateFocusListener(binding, 0)
            }

            // Separate DropDownTouchListener instances, numbered 1 and 2, handle touches on the
            // brand and model inputs.
            val dropDownTouchListener1 = DropDownTouchListener(1)
            binding.vehicleTypeInput.apply {
                this.setOnTouchListener(dropDownTouchListener1)
            }
            val dropDownTouchListener2 = DropDownTouchListener(2)
            binding.makeInput.apply {
                this.setOnTouchListener(dropDownTouchListener2)
            }


            binding.vehicleTypeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {

                    }
                }
            })

            binding.makeInput.addTextChangedListener(object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    if (s != null && s.isNotEmpty()) {

                    }
                }
            })

        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Opens the sheet fully expanded with a MATCH_PARENT peek height, and it can still be dragged
     * or cancelled.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        (dialog as? BottomSheetDialog)?.apply {
            val behavior = behavior
            behavior.state = BottomSheetBehavior.STATE_EXPANDED
            behavior.isDraggable = true
            behavior.isHideable = true
            isCancelable = true
            behavior.setPeekHeight(ViewGroup.LayoutParams.MATCH_PARENT, true)
        }





        // Each brand change shows non-empty brand text and resets the model state to the
        // placeholder only. For example, choosing a new brand empties modelCodes, sets modelIndex
        // to -1 and clears the model field.
        vmMain.dismissEvent.observe(viewLifecycleOwner) {
            if (!TextUtils.isEmpty(it)) {
                binding.vehicleTypeInput.setText(it, false)
            }
            modelIndex = -1
            modelCodes = arrayListOf()
            settingsVm.vehicleModelCodeNameList = arrayListOf()
            settingsVm.vehicleModelCodeNameList.add(0, getString(R.string.select_vehicle_model))
            binding.makeInput.setAdapter(ArrayAdapter(requireContext(), R.layout.drop_down_popup_view, arrayListOf<String>().also {
                it.add(getString(R.string.select_vehicle_model))
            }))
            binding.makeInput.setOnItemClickListener(VehicleSelectListener(this, 0))
            binding.makeInput.setText("", false)

        }
        // Mirrors non-empty model text into the model field; empty text leaves the field as it is.
        vmMain.navigateEvent.observe(this) {
            if (!TextUtils.isEmpty(it)) {
                binding.makeInput.setText(it, false)
            }
        }
        // On a true error flag, the brand and model fields are restored from the text events first
        // and from the code lists second, and the adapters are reattached.
        vmMain.errorEvent.observe(viewLifecycleOwner) {
            if (it == true) {
                binding.apply {
                    if (!this@AddVehicleSheet.vmMain.dismissEvent.value.isNullOrEmpty()) {
                        vehicleTypeInput.setText(this@AddVehicleSheet.vmMain.dismissEvent.value, false)
                    } else {
                        if (brandIndex != -1) {
                            vehicleTypeInput.setText(brandCodes[brandIndex].codeName, false)
                        } else {
                            vehicleTypeInput.setText("", false)
                        }

                    }
                    if (!this@AddVehicleSheet.vmMain.navigateEvent.value.isNullOrEmpty()) {
                        makeInput.setText(this@AddVehicleSheet.vmMain.navigateEvent.value, false)
                    } else {
                        if (modelIndex != -1) {
                            makeInput.setText(modelCodes[modelIndex].codeName, false)
                        } else {
                            makeInput.setText("", false)
                        }
                    }
                }


                // Reattaches adapters over the current brandNames and model name lists, because
                // the inputs' adapters may have been replaced since.
                binding.vehicleTypeInput
                    .setAdapter(
                        ArrayAdapter(
                            requireContext(),
                            R.layout.drop_down_popup_view,
                            brandNames
                        )
                    )
                binding.makeInput.setAdapter(
                    ArrayAdapter(
                        requireContext(),
                        R.layout.drop_down_popup_view,
                        settingsVm.vehicleModelCodeNameList
                    )
                )


            }
        }
    }


    /**
     * Loads brands for a type, rebuilds the brand lists and preselects the edited vehicle's brand.
     * It then shows its model as text or loads the model codes. The loading frame is hidden both
     * by the trailing block and by each result.
     */
    fun loadVehicleBrands(type: String) {
        (binding.loadingFrame).visibility = View.VISIBLE
        brandCodes = arrayListOf()
        lifecycleScope.launch {
            vmMain.rRepo.vehicleBrand(type) {
                binding.loadingFrame.visibility = View.GONE
            }
                .collect { result ->
                    binding.loadingFrame.visibility = View.GONE
                    if (result.result) {

                        // When codes is null nothing is rebuilt. For server codes [A, B],
                        // brandNames becomes [label, A, B] and brandCodes has the placeholder at
                        // 0, so B is index 2 in both lists.
                        result.codes?.run {
                            brandCodes.add(Code(null, getString(R.string.select_vehicle_brand)))
                            brandCodes.addAll(this)
                            brandNames.clear()
                            brandNames = ArrayList(this.map { it.codeName.orEmpty() })
                            brandNames.add(0, getString(R.string.select_vehicle_brand))
                            // Matches by exact name against the vehicle's brand; if a name
                            // repeats, the last match wins. The placeholder at 0 can match only a
                            // brand equal to the label.
                            for (idx in 0 until brandNames.size) {
                                if (vehicle != null && vehicle?.vehicleBrand == brandNames[idx]) {
                                    brandIndex = idx
                                }
                            }
                            with(binding.vehicleTypeInput) {
                                setAdapter(
                                    ArrayAdapter(
                                        requireContext(),
                                        R.layout.drop_down_popup_view,
                                        brandNames
                                    )
                                )
                                // Brand picks from this list go through
                                // SelectionItemClickListener, which gets the binding and the
                                // loaded type.
                                val listener = SelectionItemClickListener(this@AddVehicleSheet, binding, type, 0)
                                setOnItemClickListener(listener)
                                if (brandNames.size > 0) {
                                    // Prefill runs only when editing and the loaded type equals
                                    // the vehicle's type. Otherwise both fields are cleared, for
                                    // example after switching to the other type.
                                    if (vehicle != null && vehicle?.vehicleType == type) {
                                        Timber.d("vehicleBrandIdx: $brandIndex")
                                        Timber.d("vehicleModelIdx: $modelIndex")
                                        // With no brand match, the vehicle's brand is kept as free
                                        // text. While no model index is set, the model is shown as
                                        // text over a placeholder-only adapter.
                                        if (brandIndex == -1) {
                                            vmMain.dismissEvent.value = vehicle?.vehicleBrand
                                            binding.vehicleTypeInput.setText(vehicle?.vehicleBrand, false)
                                            if (modelIndex == -1) {
                                                binding.makeInput.setAdapter(ArrayAdapter(requireContext(), R.layout.drop_down_popup_view, arrayListOf<String>().also {
                                                    it.add(getString(R.string.select_vehicle_model))
                                                }))
                                                binding.makeInput.setOnItemClickListener(VehicleSelectListener(this@AddVehicleSheet, 1))
                                                vmMain.navigateEvent.value = vehicle?.vehicleModel
                                                binding.makeInput.setText(vehicle?.vehicleModel, false)
                                            } else {
                                                val brandId = brandCodes[brandIndex].codeId ?: ""
                                                loadVehicleModels(type = type, brandCode = brandId)
                                            }
                                        } else {
                                            // With a matched brand, its name goes into
                                            // dismissEvent and the field. The model is then shown
                                            // as text, or its codes are loaded when a model index
                                            // is already set.
                                            vmMain.dismissEvent.value = brandNames[brandIndex]
                                            setText(brandNames[brandIndex], false)
                                            if (modelIndex == -1) {
                                                binding.makeInput.setAdapter(ArrayAdapter(requireContext(), R.layout.drop_down_popup_view, arrayListOf<String>().also {
                                                    it.add(getString(R.string.select_vehicle_model))
                                                }))
                                                binding.makeInput.setOnItemClickListener(VehicleSelectListener(this@AddVehicleSheet, 2))
                                                vmMain.navigateEvent.value = vehicle?.vehicleModel
                                                binding.makeInput.setText(vehicle?.vehicleModel, false)
                                            } else {
                                                // A brand code without a codeId is requested with an
                                                // empty brand code.
                                                val brandId = brandCodes[brandIndex].codeId ?: ""
                                                loadVehicleModels(type = type, brandCode = brandId)
                                            }
                                        }
                                    } else {
                                        setText("", false)
                                        binding.makeInput.setText("", false)
                                    }
                                }
                            }
                        }
                    } else {
                        // An expired token sets shareEvent and closes the sheet. The remaining
                        // failure handling is passed to handleResult with the same block.
                        if (result.isTokenExpired == true) {
                            vmMain.shareEvent.value = true
                            dismissAllowingStateLoss()
                        }
                        handleResult(
                            result,
                            {
                                vmMain.shareEvent.value = true
                                dismissAllowingStateLoss()
                            }
                        ) {}
                    }
                }
        }
    }

    /**
     * Loads model codes for a type and brand, rebuilds modelCodes and the model name list with the
     * placeholder at 0, and preselects the edited vehicle's model.
     */
    fun loadVehicleModels(type: String, brandCode: String) {
        (binding.loadingFrame).visibility = View.VISIBLE
        modelCodes = arrayListOf()
        lifecycleScope.launch {
            vmMain.fetchVehicleModel(type, brandCode) {
                binding.loadingFrame.visibility = View.GONE
            }.collect { result ->
                binding.loadingFrame.visibility = View.GONE
                if (result.result) {
                    result.codes?.run {
                        modelCodes.add(Code(null, getString(R.string.select_vehicle_model)))
                        modelCodes.addAll(this)
                        settingsVm.vehicleModelCodeNameList = arrayListOf()
                        settingsVm.vehicleModelCodeNameList = ArrayList(this.map { it.codeName.orEmpty() })
                        settingsVm.vehicleModelCodeNameList.add(0, getString(R.string.select_vehicle_model))
                        // Matches the vehicle's model by exact name; the resulting index is valid
                        // for modelCodes too, because both lists start with the placeholder.
                        for (idx2 in 0 until settingsVm.vehicleModelCodeNameList.size) {
                            if (vehicle != null && vehicle?.vehicleModel == settingsVm.vehicleModelCodeNameList[idx2]) {
                                modelIndex = idx2
                            }
                        }
                        Timber.d("vehicleModelIdx2222 : $modelIndex")
                        binding.makeInput.setAdapter(
                            ArrayAdapter(
                                requireContext(),
                                R.layout.drop_down_popup_view,
                                settingsVm.vehicleModelCodeNameList
                            )
                        )
                        binding.makeInput.apply {
                            setOnItemClickListener(VehicleSelectListener(this@AddVehicleSheet, 4))
                            // The field is cleared first and refilled only when the edited
                            // vehicle's type matches, so a new vehicle always starts with an empty
                            // model.
                            setText("", false)
                            if (settingsVm.vehicleModelCodeNameList.size > 0) {
                                if (vehicle != null && vehicle?.vehicleType == type) {
                                    if (modelIndex == -1) {
                                        vmMain.navigateEvent.value = ""
                                        setText("", false)
                                    } else {
                                        vmMain.navigateEvent.value =
                                            settingsVm.vehicleModelCodeNameList[modelIndex]
                                        setText(settingsVm.vehicleModelCodeNameList[modelIndex], false)
                                    }
                                } else {
                                    setText("", false)
                                }
                            }
                        }
                    }
                    // When codes is null or empty, the model input gets a placeholder-only adapter
                    // with VehicleSelectListener(this, 5).
                    if (result.codes.isNullOrEmpty()) {
                        binding.makeInput
                            .setAdapter(
                                ArrayAdapter(
                                    requireContext(),
                                    R.layout.drop_down_popup_view,
                                    arrayListOf<String>().also {
                                        it.add(getString(R.string.select_vehicle_model))
                                    }
                                )
                            )
                        binding.makeInput.setOnItemClickListener(
                            VehicleSelectListener(
                                this@AddVehicleSheet,
                                5
                            )
                        )
                    }
                } else {
                    // Any failure result goes to handleResult, whose block sets shareEvent and
                    // closes the sheet.
                    handleResult(
                        result,
                        {
                            vmMain.shareEvent.value = true
                            dismissAllowingStateLoss()
                        }
                    ) {}
                }

            }
        }
    }
}
