package com.welmelix.sul

import android.graphics.Rect
import android.view.View
import androidx.navigation.findNavController
import com.welmelix.sul.ui.act.MainAct
import org.junit.Test
import org.robolectric.annotation.GraphicsMode

@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ScratchShots : AppTest() {
    private fun dismissDialogs(act: MainAct) {
        act.supportFragmentManager.fragments.flatMap { it.childFragmentManager.fragments + it }.flatMap { it.childFragmentManager.fragments + it }
            .filterIsInstance<androidx.fragment.app.DialogFragment>().forEach { it.dismissAllowingStateLoss() }
        settle(1000)
    }
    @Test
    fun shots() {
        val act = signedIn("70000002")
        settle(3000); dismissDialogs(act)
        tap(act.findViewById(R.id.menu_settings))
        settle(2000)
        println(screen("settings"))
        val noti = act.findViewById<View>(R.id.layout_noti)
        noti.requestRectangleOnScreen(Rect(0, 0, noti.width, noti.height), true); settle(200)
        tap(noti); settle(2000)
        println(screen("notice"))
        act.onBackPressedDispatcher.onBackPressed(); settle(1500)
        val veh = act.findViewById<View>(R.id.layout_veh)
        veh.requestRectangleOnScreen(Rect(0, 0, veh.width, veh.height), true); settle(200)
        tap(veh); settle(2000)
        println(screen("theft"))
    }
}
