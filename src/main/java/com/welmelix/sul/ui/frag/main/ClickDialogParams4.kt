package com.welmelix.sul.ui.frag.main

import org.koin.core.parameter.parametersOf

/**
 * Same three-slot order, with only the first flag set and no text.
 */
object ClickDialogParams4 : ()-> Any {
    override fun invoke(): Any {
        return parametersOf(true,false,null)
    }
}
