/*
 * Builds the Koin parameters for the second photo dialog: a one-element list holding the binding's
 * photo2img, read fresh on each call.
 */
package com.welmelix.sul.ui.sheet

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class TheftSheetSecondPhotoDialogParams : Function0<ParametersHolder> {
	constructor(sheet: TheftSheet) {
		this.sheet = sheet
	}
	
	override operator fun invoke(): ParametersHolder {
		return parametersOf(listOf(sheet.binding.photo2img))
	}
	
	private var sheet: TheftSheet
}
