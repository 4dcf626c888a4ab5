/*
 * Each call returns the BottomSheetBehavior attached to the given fragment's binding root view.
 */
package com.welmelix.sul.ui.custom

import com.google.android.material.bottomsheet.BottomSheetBehavior

class BottomSheetBehaviorProvider(val fragment:PersistBottomSheetFrag<*, *>):()-> Any {
    override fun invoke() =
        BottomSheetBehavior.from(fragment.binding.root)
}
