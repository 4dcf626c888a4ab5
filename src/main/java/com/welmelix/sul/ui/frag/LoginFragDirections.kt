/*
 * Describes the navigation from the login screen to the web-view screen as a NavDirections object,
 * made of the action id and an argument bundle.
 */
package com.welmelix.sul.ui.frag

import android.os.Bundle
import androidx.navigation.NavDirections
import com.welmelix.sul.R

class LoginFragDirections {

    class ActionLoginFragToWebViewFrag : NavDirections {
        override val actionId: Int
            get() = R.id.action_loginFrag_to_webViewFrag

        override val arguments: Bundle
            get() {
                val result = Bundle()
                // The title key is present but its value is always null.
                result.putString("title", null)
                return result
            }

        override fun equals(other: Any?): Boolean {
            if (this === other) {
                return true
            }
            return other is ActionLoginFragToWebViewFrag
        }

        /**
         * Every instance equals every other, so a constant hash keeps hashCode consistent with
         * equals.
         */
        override fun hashCode(): Int = 0

        override fun toString(): String = "ActionLoginFragToWebViewFrag(title=null)"
    }

    companion object
}
