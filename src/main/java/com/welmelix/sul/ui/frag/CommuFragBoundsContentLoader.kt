/*
 * Callback that, when asked to load and bounds list ids exist, launches a coroutine to load bounds
 * content.
 */
package com.welmelix.sul.ui.frag

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class CommuFragBoundsContentLoader(private val frag: CommuFrag) : Function1<Boolean, Unit> {
    override fun invoke(shouldLoad: Boolean) {

        if (shouldLoad && frag.vmMap.commuBoundsListIds.isNotEmpty()) {
            frag.lifecycleScope.launch {
                CommuFrag.coBoundsContent(frag)
            }
        }


    }
}
