/*
 * Resolves an AddVehicleSheet from the given activity's Koin scope each time it is invoked,
 * passing a single null parameter.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.ui.sheet.AddVehicleSheet
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.parametersOf

class AddVehicleSheetProvider(
    private val activity: MainAct
) : () -> AddVehicleSheet {
    override operator fun invoke(): AddVehicleSheet =
        activity.getKoinScope()
            .get<AddVehicleSheet>(null) { parametersOf(null) }
}
