/*
 * Builds Koin parameters holding the adapter's imageUrls, read at the moment invoke is called.
 */
package com.welmelix.sul.adapter

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

internal class CommuThumbDialogParams(private val adapter: CommuThumbAdapter) : Function0<ParametersHolder> {
  override fun invoke(): ParametersHolder = parametersOf(adapter.imageUrls)
}
