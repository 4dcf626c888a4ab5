package com.welmelix.sul.ui.frag

import androidx.navigation.ActionOnlyNavDirections
import com.welmelix.sul.R

/**
 * Private constructor, so this class cannot be instantiated. The companion object holds the
 * splash screen's actions in the nav graph.
 */
class SplashFragDirections private constructor() {
  companion object {
    fun splashToLogo(): ActionOnlyNavDirections = ActionOnlyNavDirections(R.id.splashToLogo)

    fun splashToLogin(): ActionOnlyNavDirections = ActionOnlyNavDirections(R.id.splashToLogin)

    fun splashToCurrentNo(): ActionOnlyNavDirections = ActionOnlyNavDirections(R.id.splashToCurrentNo)
  }
}
