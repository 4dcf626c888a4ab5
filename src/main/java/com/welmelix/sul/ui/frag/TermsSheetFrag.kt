package com.welmelix.sul.ui.frag

import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/** The community terms, shown before the board is used. */
class TermsSheetFrag : BottomSheetDialogFragment() {
    companion object {
        fun newInstance() = TermsSheetFrag()
    }
}
