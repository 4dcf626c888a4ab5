/*
 * Supplies Koin dialog parameters false, true and a null third value, with one shared instance
 * kept in the companion object.
 */
package com.welmelix.sul.ui.frag.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class OnClickDialog6 : ()-> ParametersHolder {
    companion object {
        val instance = OnClickDialog6()
    }

    override fun invoke(): ParametersHolder {
        return parametersOf(false,true,null)
    }
}
