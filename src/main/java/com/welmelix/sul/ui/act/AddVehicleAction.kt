/*
 * Invokable action that opens the add-vehicle sheet when the user has at most four vehicles, and
 * otherwise shows a toast.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.R
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.sheet.AddVehicleSheet
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class AddVehicleAction(private val act: MainAct) : (() -> Unit) {
    override fun invoke() {
        // A null user or null list counts as empty, so 4 vehicles opens the sheet and 5 shows the
        // toast.
        if (act.mainVM.userResultFlow.value?.vehicles.isNullOrEmpty()
            || (act.mainVM.userResultFlow.value?.vehicles?.size
                ?: 0) <= 4
        ) {
            val sheet: AddVehicleSheet by act.inject { parametersOf(null) }
            sheet.show(
                act.supportFragmentManager, sheet.tag
            )
        }
        else HDToast.showToast(act.getString(R.string.no_more_vloume))
    }
}
