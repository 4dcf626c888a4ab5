/*
 * Declares an empty ContextThemeWrapper subclass with an empty companion object.
 */
package com.welmelix.sul.utils

import android.view.ContextThemeWrapper

class ApplicationLanguageHelper : ContextThemeWrapper() {
    companion object
}
