/*
 * A deferred action that raises the main view model's share event, then dismisses the sheet,
 * allowing state loss.
 */
package com.welmelix.sul.ui.sheet

internal class TheftSheetUserPhotoExpired : Function0<Unit> {
	constructor(sheet: TheftSheet) {
		this.sheet = sheet
	}

	override operator fun invoke() {
		sheet.vmMain.shareEvent.value = true
		sheet.dismissAllowingStateLoss()
	}

	private var sheet: TheftSheet
}
