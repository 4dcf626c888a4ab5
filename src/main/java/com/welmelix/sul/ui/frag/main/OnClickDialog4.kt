/*
 * Supplies Koin dialog parameters true, false and a null third value, with one shared instance
 * kept in the companion object.
 */
package com.welmelix.sul.ui.frag.main

import org.koin.core.parameter.ParametersHolder
import org.koin.core.parameter.parametersOf

class OnClickDialog4 : ()-> ParametersHolder {
    companion object {
        val instance = OnClickDialog4()
    }

    override fun invoke(): ParametersHolder {
        return parametersOf(true,false,null)
    }
}
