/*
 * A lazy initializer that resolves a PaySheet from the activity's Koin scope. Its parameters come
 * from the supplied factory, so they are built only when the sheet is actually requested.
 */
package com.welmelix.sul.ui.act

import com.welmelix.sul.ui.sheet.PaySheet
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder

internal class MainActPaidSheetLazy(
    private val act: MainAct,
    private val parameters: () -> ParametersHolder
) : () -> PaySheet {

    override fun invoke(): PaySheet {
        // A null qualifier selects the unnamed PaySheet definition in the scope.
        return act.getKoinScope().get(
            clazz = PaySheet::class,
            qualifier = null,
            parameters = parameters
        )
    }

}
