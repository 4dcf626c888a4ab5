/*
 * Sets the home screen as the nav graph's start destination, marks vmMain as navigating, and then
 * follows the login action through navigateSafely.
 */
package com.welmelix.sul.ui.frag

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController

import com.welmelix.sul.R

val LoginFrag.navigateHomeAction: () -> Unit
    get() = {
        // 시작 화면을 홈 화면으로 설정
        findNavController().graph.apply { setStartDestination(R.id.homeFrag) }
            .also { vmMain.isNavigating.value = true }
            .run { navigateSafely(ActionOnlyNavDirections(R.id.action_nav_login)) }
    }
