/*
 * Resolves an ImageFitDialog from the Koin scope of the given component each time it is invoked.
 * It passes the qualifier and parameter definition captured at construction.
 */
package com.welmelix.sul.model.cluster

import android.content.ComponentCallbacks
import com.welmelix.sul.ui.dialog.ImageFitDialog
import org.koin.android.ext.android.getKoinScope
import org.koin.core.parameter.ParametersDefinition
import org.koin.core.qualifier.Qualifier

class CommuWritePhotoImageFitInjector(private val callbacks: ComponentCallbacks,private val qualifier: Qualifier? ,private val parameters: ParametersDefinition?):(()-> Any) {

    override fun invoke(): Any {
        return callbacks.getKoinScope().get<ImageFitDialog>(qualifier, parameters)
    }
}
