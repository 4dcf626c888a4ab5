/*
 * A deferred action that shows this captured result's error on the sheet. The result is fixed at
 * construction.
 */
package com.welmelix.sul.ui.sheet

import com.welmelix.sul.binding.showError
import com.welmelix.sul.repo.result.UserPhotoResult

internal class TheftSheetUserPhotoError : Function0<Unit> {
	constructor(sheet: TheftSheet, result: UserPhotoResult) {
		this.sheet = sheet
		this.result = result
	}

	override operator fun invoke() {
		showError(sheet, result.error)
	}

	private var sheet: TheftSheet
	private var result: UserPhotoResult
}
