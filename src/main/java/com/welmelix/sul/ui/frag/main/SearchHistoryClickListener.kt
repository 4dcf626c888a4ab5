/*
 * Reruns a saved search. The clicked row's tag must hold a SearchHistory, whose text refills the
 * search field before the locate icon is clicked.
 */
package com.welmelix.sul.ui.frag.main

import android.view.View
import com.welmelix.sul.room.data.SearchHistory

class SearchHistoryClickListener(private val mapFrag: MapFrag): View.OnClickListener {
    override fun onClick(view: View?) {
        val query =( view?.tag as SearchHistory).search
        query?.let {
            mapFrag.binding.searchInput.setText(it)
        }
        // The click happens even when search is null, and the field then keeps its current text.
        mapFrag.binding.locateIcon.performClick()
    }
}
