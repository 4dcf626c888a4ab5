package com.welmelix.sul.ui.sheet

import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

// Inject function body
internal class TheftSheetSecondPhotoDialogInject(private val owner: TheftSheet, private val parameters: (() -> ParametersHolder)? = null) : Function0<ImageFitDialog> {

    /**
     * Same lookup as TheftSheetFirstPhotoDialogInject, so an identical ImageFitDialog resolution happens
     * with its own parameters lambda.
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
