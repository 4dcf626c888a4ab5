/*
 * Returns a list handler that does nothing for an empty list; otherwise it adds an all_vehicle
 * chip with a null code, then one chip per code, then attaches the chip group listener.
 */
package com.welmelix.sul.ui.frag.main

import com.welmelix.sul.R
import com.welmelix.sul.repo.data.Code

fun codeListCallback(frag: MapFrag): (List<Code>) -> Unit {
    return { it: List<Code> ->
        if (!it.isEmpty()) {
            val label = frag.getString(R.string.all_vehicle)
            MapFrag.addCodeChip(frag, Code(null, label))
            it.forEach { code ->
                MapFrag.addCodeChip(frag, code)
            }
            frag.binding.chipGroup.setOnCheckedChangeListener(MapFragListener(frag))
        }
    }
}
