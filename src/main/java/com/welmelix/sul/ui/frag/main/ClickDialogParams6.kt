package com.welmelix.sul.ui.frag.main

import org.koin.core.parameter.parametersOf

/**
 * Same three-slot order, with only the second flag set and no text.
 */
object ClickDialogParams6 : ()-> Any {
    override fun invoke(): Any {
        return parametersOf(false,true,null)
    }
}
