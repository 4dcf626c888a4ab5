/*
 * Makes the keyboard's search action in the search field click the locate icon, so both run one
 * handler. Any other action returns false and is left to the default handling.
 */
package com.welmelix.sul.ui.frag.main

import android.view.KeyEvent
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import com.welmelix.sul.databinding.FragMapBinding

class SearchEditorActionListener(private val binding: FragMapBinding): TextView.OnEditorActionListener {
    override fun onEditorAction(tv: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if(actionId == EditorInfo.IME_ACTION_SEARCH){
            binding.locateIcon.performClick()
            return true
        }
        return false
    }
}
