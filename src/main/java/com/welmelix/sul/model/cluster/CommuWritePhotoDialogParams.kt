/*
 * Wraps one image string as a Koin parameter holder, building a new holder on every call.
 */
package com.welmelix.sul.model.cluster

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class CommuWritePhotoDialogParams(private val img:String):(()-> ParametersHolder) {
    override fun invoke(): ParametersHolder {
        return parametersOf(img)
    }
}
