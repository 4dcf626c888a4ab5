package com.welmelix.sul.ui.act

/**選上車輛時*/
suspend fun MainAct.collectVehicles(): Nothing = mainVM.selectedVehicle.collect(MainActVehicleAnimationCollector(this))
