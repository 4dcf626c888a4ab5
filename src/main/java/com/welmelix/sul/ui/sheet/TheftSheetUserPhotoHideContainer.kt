/*
 * A deferred action that hides the sheet's photo container each time it is invoked.
 */
package com.welmelix.sul.ui.sheet

import android.view.View

internal class TheftSheetUserPhotoHideContainer : Function0<Unit> {
	constructor(sheet: TheftSheet) {
		this.sheet = sheet
	}

	override operator fun invoke() {
		sheet.binding.photoContainer.visibility = View.GONE
	}

	private var sheet: TheftSheet
}
