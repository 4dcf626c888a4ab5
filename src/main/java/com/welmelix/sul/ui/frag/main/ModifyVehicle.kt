/*
 * Saves a vehicle edit in two phases: the three local files are uploaded concurrently and all must
 * finish, then the vehicle PUT is sent and its result flow goes to VehicleRegistrationCollector.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.model.FileKey
import com.welmelix.sul.model.FileType
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.dto.UserVehiclePUT
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal suspend fun SettingsFrag.modVehicle( vehiclePut: UserVehiclePUT){
  // Upload the registration and both vehicle photos in parallel before saving the vehicle
  coroutineScope{
    // If any upload throws, awaitAll rethrows it and coroutineScope cancels the other uploads, so
    // the vehicle is not saved.
    listOf(
      async{
        // The photo keys come from joinEvent only when it holds a UserPhotoPUT; otherwise a null
        // key is passed.
        uploadLocalFile( FileType.USER_VEHICLE_REG, vehiclePut.vehicleRegKey, FileKey.VEHICLE_REG_KEY.key)},
      async{ uploadLocalFile( FileType.USER_VEHICLE,
                              (vmLogin.joinEvent.value as? UserPhotoPUT)?.photoKey1, FileKey.PHOTO_KEY1.key)},
      async{ uploadLocalFile( FileType.USER_VEHICLE,
                              (vmLogin.joinEvent.value as? UserPhotoPUT)?.photoKey2,FileKey.PHOTO_KEY2.key)}
    ).awaitAll()
  }
  // Read after the uploads finish; a missing or non-String entry under VEHICLE_REG_KEY leaves the
  // registration key null.
  vehiclePut.vehicleRegKey = vmMain.selectedItems[FileKey.VEHICLE_REG_KEY.key] as? String
  vmSettings.userRepo.userVehicle(vehiclePut,SetLoadingOff(this))
    .collect(VehicleRegistrationCollector(this))
}
