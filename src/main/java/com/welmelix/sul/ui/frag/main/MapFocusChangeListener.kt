package com.welmelix.sul.ui.frag.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MapFocusChangeListener(private val mapFrag: MapFrag): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus){
            mapFrag.binding.bottomBar.visibility = View.VISIBLE
            // On focus the panel is emptied first, then dbInit runs in the fragment's lifecycle
            // scope.
            mapFrag.binding.panelLayout.removeAllViews()
            mapFrag.lifecycleScope.launch { DbInitAction(mapFrag)() }
        }else{
            mapFrag.binding.bottomBar.visibility = View.GONE
        }
    }
}
