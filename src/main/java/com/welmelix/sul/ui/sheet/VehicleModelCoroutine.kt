/*
 * Fetches models for a vehicle type and brand through the main view model and passes them to
 * VehicleModelCollector.
 */
package com.welmelix.sul.ui.sheet

internal suspend fun vehicleModel(sheet: JoinSheet, vehicleType: String, brand: String) {
    sheet.vmMain.fetchVehicleModel(vehicleType, brand, VehicleModelLambda(sheet)).collect(VehicleModelCollector(sheet))
}
