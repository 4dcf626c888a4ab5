package com.welmelix.sul.ui.frag.main

import android.view.View
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class MapFocusChangeListener(private val mapFrag: MapFrag): View.OnFocusChangeListener {
    override fun onFocusChange(v: View?, hasFocus: Boolean) {
        if(hasFocus){
            // The history panel (hidden by a search or a tap on the map) shows again; its rows are
            // emptied first, then dbInit refills them in the fragment's lifecycle scope.
            mapFrag.binding.panelLayout.visibility = View.VISIBLE
            mapFrag.binding.bottomBar.visibility = View.VISIBLE
            mapFrag.binding.bottomBar.removeAllViews()
            mapFrag.lifecycleScope.launch { DbInitAction(mapFrag)() }
        }else{
            mapFrag.binding.bottomBar.visibility = View.GONE
        }
    }
}
