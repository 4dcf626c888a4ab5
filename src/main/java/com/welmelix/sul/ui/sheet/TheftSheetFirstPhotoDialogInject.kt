/*
 * Resolves an ImageFitDialog from the sheet's Koin scope with no qualifier. It passes the optional
 * parameters lambda through, so Koin can supply arguments to the definition.
 */
package com.welmelix.sul.ui.sheet

import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject function body
internal class TheftSheetFirstPhotoDialogInject(private val owner: TheftSheet, private val parameters: (() -> ParametersHolder)? = null) : Function0<ImageFitDialog> {

    /**
     * The scope lookup runs on every invoke, not once at construction.
     */
    override operator fun invoke(): ImageFitDialog {
      // get class
      val clazz = ImageFitDialog::class
      
      // get qualifier
      val q: Qualifier? = null
      // Get instance from Koin
      return owner.getKoinScope().get(clazz = clazz, qualifier = q, parameters = parameters)
    }
}
