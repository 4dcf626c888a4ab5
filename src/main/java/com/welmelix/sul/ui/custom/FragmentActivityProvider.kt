/*
 * Each call returns the fragment's host activity, throwing if it is detached.
 */
package com.welmelix.sul.ui.custom

import androidx.fragment.app.Fragment

class FragmentActivityProvider(val fragment:Fragment):()-> Any {
    override fun invoke() =
        fragment.requireActivity()
}
