/*
 * A bottom sheet for reporting a vehicle theft, or for editing or stopping an existing report.
 * When `theft` is null, onCreateView sets the sheet up as a new report; otherwise it fills the
 * fields from `theft`. It also loads a photo and the brand list where they apply. The pickers and
 * dropdowns write into the bound views and into the shared fields `selectedVehicle`,
 * `vehicleType`, `brandCode` and `modelCode`. They also use the shared `settingsVm.location`.
 * addTheft reads all of these back to build a POST or PUT request. Each network step runs in
 * `lifecycleScope` after `photoContainer` is made visible.
 */
package com.welmelix.sul.ui.sheet

import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.datepicker.CalendarConstraints
import com.google.android.material.datepicker.DateValidatorPointBackward
import com.google.android.material.datepicker.MaterialDatePicker
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingBottomSheetDialogFrag
import com.welmelix.sul.databinding.SheetTheftBinding
import com.welmelix.sul.repo.data.Code
import com.welmelix.sul.repo.data.Theft
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserTheftDELETE
import com.welmelix.sul.repo.dto.UserTheftPOST
import com.welmelix.sul.repo.dto.UserTheftPUT
import com.welmelix.sul.repo.result.UserResult
import com.welmelix.sul.ui.dialog.ImageFitDialog
import com.welmelix.sul.ui.dialog.MapDialog
import com.welmelix.sul.utils.DUtils
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.launch
import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class TheftSheet(layoutRes: Int = R.layout.sheet_theft) : BaseBindingBottomSheetDialogFrag<SheetTheftBinding>(layoutRes),
    OnMapReadyCallback {

    /**
     * Assigned only in onMapReady, so reading it before the map is ready throws because it is
     * lateinit.
     */
    lateinit var googleMap: GoogleMap
    /**
     * Copied from `theft` in onCreateView; the update branch of addTheft returns silently while it
     * is null, and deleteTheft sends it as-is.
     */
    private var theftId: String? = null
    /**
     * The user's own vehicle, matched by plate. When it is non-null, addTheft skips the check on
     * the manual type, brand and model.
     */
    var selectedVehicle: Vehicle? = null
    /**
     * Holds "CAR" or "MOTORCYCLE" once chosen. When it is non-null, addTheft also sends the plate
     * typed into modelInput.
     */
    var vehicleType: String? = null
    /**
     * loadDirectVehicleBrand resets this to null. If no own vehicle is selected, addTheft needs it
     * to be non-null.
     */
    var brandCode: Code? = null
    /**
     * Both loadDirectVehicleBrand and loadVehicleModel reset this to null. If no own vehicle is
     * selected, addTheft needs it to be non-null as well.
     */
    var modelCode: Code? = null
    var newTheft = false
    /**
     * Must be set before the view is created. Null puts the sheet in new-report mode, and any
     * value puts it in edit/stop mode.
     */
    var theft: Theft? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Lets backExitListener decide whether the back key closes the sheet.
        dialog.setOnKeyListener(backExitListener())
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        binding.apply {
            lifecycleOwner = this@TheftSheet
            sheet = this@TheftSheet
            vmMain = this@TheftSheet.vmMain
            item = theft
        }

        // Clears any location or place picked in an earlier sheet; the edit branch below refills
        // the location from the report.
        settingsVm.location.value = null
        settingsVm.selectedPlace.value = null
        // If there is no result or no vehicle list, the plate list is empty and the dropdown has
        // no items.
        val userResult = vmMain.userResult.value as UserResult?
        val listUserVehicle = userResult?.vehicles
        val listUserPlate = listUserVehicle?.map { it.vehicleNum }.orEmpty()
        val array = ArrayList(listUserPlate)
        binding.dateDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_popup_item,
                array
            )
        )
        // Picks the first vehicle whose plate equals the chosen text, so with duplicate plates the
        // earlier vehicle wins.
        binding.dateDropdown.setOnItemClickListener { parent, _, position, _ ->
            selectedVehicle = listUserVehicle?.firstOrNull() {it.vehicleNum==parent.getItemAtPosition(position)}
        }

        // New report: timeDropdown takes the date (dd/MM/yyyy) and reasonDropdown the time
        // (HH:mm), the roles addTheft reads them in. With no user vehicle the plate starts empty.
        if(theft==null){
            binding.hintText2.text=getString(R.string.theft_lbl)
            binding.infoCard.visibility=View.GONE
            binding.dateLayout.visibility=View.VISIBLE
            newTheft  = true
            binding.dateDropdown.setText(array.firstOrNull() ?: "", false)
            selectedVehicle = listUserVehicle?.firstOrNull() {it.vehicleNum==array[0]}
            binding.timeDropdown.setText(DUtils.today())
            // The time comes from the fixed Asia/Ho_Chi_Minh zone, not the device zone.
            binding.reasonDropdown.setText(LocalDateTime.now(ZoneId.of("Asia/Ho_Chi_Minh")).format(DateTimeFormatter.ofPattern("HH:mm")))
        }else{
            newTheft = false
            binding.hintText2.text=getString(R.string.stop_theft_lbl)
            binding.infoCard.visibility=View.VISIBLE
            binding.dateLayout.visibility=View.GONE
            theftId = theft!!.theftId
            // `theftDt` is read as "yyyy-MM-dd HH:mm:ss" and split into a date for timeDropdown
            // and a time for reasonDropdown. For example, a time part of 14:05:30 is shown as
            // 14:05.
            val isoDateTimeFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val simpleDateFormat = SimpleDateFormat("dd/MM/yyyy")
            var formattedDate = isoDateTimeFormat.parse(theft!!.theftDt)?.let { simpleDateFormat.format(it) }
                ?: ""
            val simpleTimeFormat = SimpleDateFormat("HH:mm")
            var formattedTime = isoDateTimeFormat.parse(theft!!.theftDt)?.let { simpleTimeFormat.format(it) }
                ?: ""
            binding.timeDropdown.setText(formattedDate)
            binding.reasonDropdown.setText(formattedTime)
            binding.descInput.setText(theft!!.content)
            // A missing latitude or longitude becomes 0.0, which the check below treats as "no
            // location".
            settingsVm.location.value = LatLng(theft!!.lat?.toDouble() ?: 0.0, theft!!.lon?.toDouble() ?: 0.0)

            // If either coordinate is exactly 0.0, the info card is hidden and the entry layout is
            // shown, as it is for a new report.
            if(settingsVm.location.value!!.latitude==0.0 || settingsVm.location.value!!.longitude==0.0){
                binding.infoCard.visibility=View.GONE
                binding.dateLayout.visibility=View.VISIBLE
            }

            // The report is linked to a registered vehicle. The plate is shown as stored and the
            // button row is hidden. `selectedVehicle` stays null if the user no longer owns that
            // plate.
            if(!theft!!.ucVehicleType.isNullOrEmpty()){
                binding.dateDropdown.setText(theft!!.ucVehicleNum, false)
                binding.buttonRow.visibility=View.GONE
                selectedVehicle = listUserVehicle?.firstOrNull(){ it.vehicleNum==theft!!.ucVehicleNum }
            }else {
                // For a manually entered vehicle, `selectedVehicle` stays null, so saving depends
                // on the type, brand and model. The typed plate is restored into modelInput.
                binding.dateDropdown.setText(array.firstOrNull() ?: "", false)
                binding.buttonRow.visibility=View.VISIBLE
                selectedVehicle = null
                binding.modelInput.setText(theft!!.vehicleNum)
                setupVehicleTypeDropdown()
            }
        }

        // Does nothing unless the selected vehicle has a non-empty ucId.
        loadUserPhoto(selectedVehicle?.ucId)
        if(theft!=null && (theft!!.ucVehicleType.isNullOrEmpty() )) {
            // Any stored type other than "CAR" is treated as "MOTORCYCLE". The brand list is then
            // fetched for that type.
            vehicleType = if( theft!!.vehicleType =="CAR") "CAR" else "MOTORCYCLE"
            loadDirectVehicleBrand(vehicleType)
        }

        binding.modelInput.onFocusChangeListener = PlateFocusListener(binding, 1)
        binding.typeDropdown.setOnTouchListener(DropDownTouchListener(5) )
        binding.brandDropdown.setOnTouchListener(DropDownTouchListener(6) )
        binding.photoContainer.setOnTouchListener(DropDownTouchListener(7))

        // Hides dropTarget while the soft keyboard is open. The listener is tied to this
        // fragment's lifecycle.
        KeyboardVisibilityEvent.setEventListener(requireActivity(), this)  { isOpen ->
            binding.dropTarget.visibility = if(isOpen) View.GONE else View.VISIBLE
        }

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap=googleMap
        // All gestures are off, so the map only shows a position and cannot be panned or zoomed.
        googleMap.uiSettings.setAllGesturesEnabled(false)
        this.googleMap.isTrafficEnabled=false
        this.googleMap.isIndoorEnabled=false
        this.googleMap.uiSettings.isCompassEnabled=true
        this.googleMap.uiSettings.isMapToolbarEnabled=false
        this.googleMap.uiSettings.isMyLocationButtonEnabled=false
        this.googleMap.uiSettings.isZoomControlsEnabled=false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetDialog = dialog as? BottomSheetDialog
        bottomSheetDialog?.let {
            val behavior = it.behavior
            behavior?.let {beh->
                beh.state = BottomSheetBehavior.STATE_EXPANDED
                beh.isDraggable = true
                beh.isHideable = true
                isCancelable = true
                beh.setPeekHeight(BottomSheetBehavior.PEEK_HEIGHT_AUTO, true)
            }

        }
        // Starts the map setup once the lifecycle reaches CREATED.
        lifecycleScope.launchWhenCreated {
            initTheftMap(this@TheftSheet)
        }
    }

    /**
     * Consumes the back key's release only while the sheet is fully expanded. For other keys, the
     * press event or any other sheet state, it returns false and the dialog handles the key as
     * usual.
     */
    private fun backExitListener() = DialogInterface.OnKeyListener { _, keyCode, event ->
        val bottomSheetDialog = dialog as? BottomSheetDialog
        keyCode == KeyEvent.KEYCODE_BACK &&
                event.action == KeyEvent.ACTION_UP &&
                bottomSheetDialog?.behavior?.state == BottomSheetBehavior.STATE_EXPANDED
    }

    /**
     * Clears the model choice and leaves brandDropdown with one blank item before the model
     * request for the given brand and model ids starts. A null id is sent as an empty string.
     */
    fun loadVehicleModel(vehicleBrandId:String?,vehicleModelId:String?){
        modelCode = null
        binding.brandDropdown.setText("", false)
        binding.brandDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_popup_item,
                listOf("")
            )
        )
        binding.photoContainer.visibility=View.VISIBLE
        lifecycleScope.launch{
            TheftSheetVehicleModel(this@TheftSheet, vehicleBrandId.orEmpty(), vehicleModelId.orEmpty()).load()
        }
    }

    /**
     * Clears the brand and model choices and blanks both dropdowns, then requests brands for
     * `vehicleType`. The argument must not be null because of the `!!` below.
     */
    fun loadDirectVehicleBrand(vehicleType:String?){
        brandCode = null
        modelCode = null
        binding.typeDropdown.setText("", false)
        binding.brandDropdown.setText("", false)
        binding.typeDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_popup_item,
                listOf("")
            )
        )
        binding.brandDropdown.setAdapter(
            ArrayAdapter(
                requireContext(),
                R.layout.dropdown_popup_item,
                listOf("")
            )
        )
        binding.photoContainer.visibility=View.VISIBLE
        lifecycleScope.launch {
            directVehicleBrand(vehicleType!!)
        }
    }

    /**
     * Fills colorDropdown with the vehicle types. Position 1 maps to "CAR" and every other
     * position to "MOTORCYCLE", so the order of R.array.vehicle_type must match.
     */
    fun setupVehicleTypeDropdown() {
        val items = resources.getStringArray(R.array.vehicle_type)
        val adapter = ArrayAdapter(requireContext(), R.layout.dropdown_popup_item, items)
        binding.colorDropdown.setAdapter(adapter)

        binding.colorDropdown.setOnItemClickListener { _, _, position, _ ->
             vehicleType = if(position==1) "CAR" else "MOTORCYCLE"
            loadDirectVehicleBrand(vehicleType)
        }
        // `equals` on a null type is false, so a report with no stored type, or a type other than
        // "CAR", starts on the first item.
        binding.colorDropdown.setText(if("CAR".equals(theft?.vehicleType)) items[1] else items[0], false)
    }


    fun loadUserPhoto(ucId:String?){
        if(!ucId.isNullOrEmpty()) {
            binding.photoContainer.visibility=View.VISIBLE
            lifecycleScope.launch {
                // Streams the vehicle photo from the report repository. The first argument handles
                // hiding the container, and the collector receives each emitted value.
                settingsVm.reportRepo.userPhoto(ucId, TheftSheetUserPhotoHideContainer(this@TheftSheet)).collect(TheftSheetUserPhotoCollector(this@TheftSheet))
            }
        }
    }

    private fun deleteTheft(){
        // Sends `theftId` and the report's ucId, either of which may be null.
        val theftDeleteDto = UserTheftDELETE(theftId,theft?.ucId)
        binding.photoContainer.visibility=View.VISIBLE
        lifecycleScope.launch {
            delTheft(theftDeleteDto)
        }
    }

    /**
     * Reads the date from timeDropdown as dd/MM/yyyy and rewrites it as yyyy-MM-dd. It then
     * appends a space and the HH:mm text from reasonDropdown.
     */
    private fun addTheft(){
        var dateInput = binding.timeDropdown.text.toString()
        var timeInput = binding.reasonDropdown.text.toString()
        val inputDateTimeFormat = SimpleDateFormat("dd/MM/yyyy")
        val outputDateTimeFormat = SimpleDateFormat("yyyy-MM-dd")
        var convertedDateTime = inputDateTimeFormat.parse(dateInput)?.let { outputDateTimeFormat.format(it) } ?: ""
        val desc = binding.descInput.text.toString()
        val vehicleLatLng = settingsVm.location.value
        // Saving needs either an own vehicle or all three manual fields (type, brand, model). A
        // missing field, date or time makes the method return without any message.
        if(selectedVehicle==null && (vehicleType.isNullOrEmpty() || brandCode==null || modelCode==null))
            return
        if(dateInput.isEmpty())return
        if(timeInput.isEmpty())return

        // With no report loaded a new one is created; otherwise the loaded report is updated with
        // the same fields plus its id.
        if(theft==null){
            val theftDto = UserTheftPOST(
                selectedVehicle?.ucId,
                vehicleType,
                if(vehicleType==null) null else binding.modelInput.text.toString(),
                brandCode?.codeName,
                modelCode?.codeName,
                modelCode?.codeId,
                "$convertedDateTime $timeInput",
                vehicleLatLng?.latitude?.toString(),
                vehicleLatLng?.longitude?.toString(),
                desc
            )

            // The list of photos for ImageFitDialog is passed in through the inject and params
            // helpers.
            binding.photoContainer.visibility=View.VISIBLE
            lifecycleScope.launch{
                addTheft(theftDto)
            }
        }else{
            // The update is skipped if the report had no id.
            val currentTheftId = theftId ?: return
            val theftDto = UserTheftPUT(
                currentTheftId,
                selectedVehicle?.ucId,
                vehicleType,
                if(vehicleType==null) null else binding.modelInput.text.toString(),
                brandCode?.codeName,
                modelCode?.codeName,
                modelCode?.codeId,
                "$convertedDateTime $timeInput",
                vehicleLatLng?.latitude?.toString(),
                vehicleLatLng?.longitude?.toString(),
                desc
            )

            binding.photoContainer.visibility=View.VISIBLE
            lifecycleScope.launch {
                modTheft(this@TheftSheet, theftDto)
            }
        }
    }

    private fun uploadUserVehiclePhoto(){
        // ImageFitDialog takes a list of images: the first photo here, the second when viewing.
        val photoDialogFragment = lazy(TheftSheetFirstPhotoDialogInject(this, TheftSheetFirstPhotoDialogParams(this)))
        photoDialogFragment.value.show(requireActivity().supportFragmentManager,photoDialogFragment.value.tag)
    }

    private fun showVehiclePhoto(){
        val photoDialogFragment = lazy(TheftSheetSecondPhotoDialogInject(this, TheftSheetSecondPhotoDialogParams(this)))
        photoDialogFragment.value.show(requireActivity().supportFragmentManager,photoDialogFragment.value.tag)
    }
    /**
     * Called from the layout through the bound `sheet` variable, routing each view id to its
     * action.
     */
    fun onClick(v: View) {
        when (v.id) {
            R.id.actionIv,R.id.placeIv -> {
                // Seeds the map picker with the current location when it is set and not 0.0.
                var initLatitude =settingsVm.location.value?.latitude
                var initLongitude = settingsVm.location.value?.longitude
                Timber.d(initLatitude.toString())
                Timber.d(initLongitude.toString())
                // Fall back to the last saved position, then to a fixed default
                if(initLatitude==null || initLatitude==0.0){
                    var latString = prefRepo.lastLat
                    initLatitude = if(TextUtils.isEmpty(latString)) 10.8230989  else latString .toDouble()
                }
                if(initLongitude==null || initLongitude==0.0){
                    var lngString = prefRepo.lastLng
                    initLongitude = if(TextUtils.isEmpty(lngString)) 106.6296638  else lngString .toDouble()
                }

                // Koin resolves the MapDialog lazily with an empty first parameter and the chosen
                // coordinates; `.value` creates it.
                val mapDialogFragment = inject<MapDialog> {
                    parametersOf("", initLatitude, initLongitude)
                }
                mapDialogFragment.value.show(requireActivity().supportFragmentManager,mapDialogFragment.value.tag)
            }

            R.id.ic_calendar-> {
                val constraintsBuilder = CalendarConstraints.Builder()
                // Only today and earlier dates can be chosen.
                constraintsBuilder.setValidator(DateValidatorPointBackward.now())
                val materialDateBuilder = MaterialDatePicker.Builder.datePicker()
                materialDateBuilder.setCalendarConstraints(constraintsBuilder.build())
                val datePicker = materialDateBuilder.build()
                datePicker.show(requireActivity().supportFragmentManager, datePicker.toString())
                val callback = datePickerCallback()
                // The listener is added right after `show`. It still runs, because the positive
                // button can only be pressed later.
                datePicker.addOnPositiveButtonClickListener(callback)
            }

            R.id.ic_time -> {
                // The picker opens at the device's current hour and minute in 24-hour mode.
                // TheftTimeSetListener receives the chosen time.
                val calendar = Calendar.getInstance()
                val listener = TheftTimeSetListener(calendar, this)
                val timePickerDialog = TimePickerDialog(
                    context,
                    listener,
                    calendar[Calendar.HOUR_OF_DAY],
                    calendar[Calendar.MINUTE],
                    true
                )
                timePickerDialog.show()
            }

            R.id.vehicleImage -> {
                uploadUserVehiclePhoto()
            }
            R.id.policeImg -> {
                showVehiclePhoto()
            }

            R.id.btnSave -> {
                addTheft()
            }

            R.id.btnStopTheft -> {
                deleteTheft()
            }

        }
    }

    /**
     * Writes the chosen day as dd/MM/yyyy into timeDropdown, the format addTheft parses.
     */
    fun datePickerCallback(): (Long) -> Unit = { selection ->
        binding.timeDropdown.setText(SimpleDateFormat("dd/MM/yyyy").format(Date(selection)))
    }
}
