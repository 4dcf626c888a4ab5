/*
 * Fetches brands for a vehicle type and passes them to VehicleBrandCollector, which also takes the
 * type for its selection check.
 */
package com.welmelix.sul.ui.sheet

internal suspend fun vehicleBrand(sheet:JoinSheet, vehicleType:String) {
    sheet.vmMain.rRepo.vehicleBrand(vehicleType, VehicleBrandLambda(sheet)).collect(VehicleBrandCollector(sheet,vehicleType))
}
