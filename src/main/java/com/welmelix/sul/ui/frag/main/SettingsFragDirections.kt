/*
 * Navigation action from the settings screen to the web-view screen, carrying an optional title as
 * its only argument.
 */
package com.welmelix.sul.ui.frag.main

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welmelix.sul.R

/**
 * Navigation directions from SettingsFrag.
 */
class SettingsFragDirections private constructor() {
    companion object {
    }

    class ActionMenuSettingsToWebViewFrag(
        var title: String? = null
    ) : NavDirections {
        override val actionId: Int = R.id.action_menu_settings_to_webViewFrag
        /**
         * A new Bundle is built on each read, and a null title is still stored under the "title"
         * key.
         */
        override val arguments: Bundle
            get() {
                val result = Bundle()
                result.putString("title", this.title)
                return result
            }

        /**
         * Hash and equality depend only on title, so two actions with the same title count as
         * equal. A null title hashes to 0.
         */
        override fun hashCode(): Int {
            return title?.hashCode() ?: 0
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ActionMenuSettingsToWebViewFrag) return false

            if (title != other.title) return false

            return true
        }

        override fun toString(): String {
            return "ActionMenuSettingsToWebViewFrag(title=$title)"
        }
    }


}
