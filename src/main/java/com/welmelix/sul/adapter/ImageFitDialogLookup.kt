/*
 * Resolves an ImageFitDialog from the application's Koin scope with no qualifier. The parameters
 * come from the supplied provider, such as CommuThumbDialogParams, and the result is returned
 * untyped as Any?.
 */
package com.welmelix.sul.adapter

import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersHolder
import org.koin.core.qualifier.Qualifier

internal class ImageFitDialogLookup(private val application: GlobalApplication, private
    val parametersProvider: Function0<ParametersHolder>) : Function0<Any?> {
  private val qualifier: Qualifier? = null

  override fun invoke(): Any? = application.getKoinScope().get(ImageFitDialog::class,
      qualifier, parametersProvider)
}
