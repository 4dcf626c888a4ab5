/*
 * Turns each emitted list of search-history entries into clickable rows in the fragment's bottom
 * bar. For every entry it inflates suggestion_list_item, finds the date and location text views,
 * and fills them from the entry. It then stores the entry as the row's tag, attaches a
 * SearchHistoryClickListener and appends the row.
 */
package com.welmelix.sul.ui.frag.main

import android.view.LayoutInflater
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBindings
import com.welmelix.sul.R
import com.welmelix.sul.room.data.SearchHistory
import kotlinx.coroutines.flow.FlowCollector

class DbInitCollector(
    private val frag: MapFrag
) : FlowCollector<List<SearchHistory>> {

    /**
     * This method only adds views and never clears the bottom bar, so a second emission appends
     * another full set of rows after the first; an empty list adds nothing.
     */
    override suspend fun emit(value: List<SearchHistory>) {
        if (value.isNotEmpty()){
            for (index in value.indices){
                val linearLayout =
                    LayoutInflater.from(frag.requireContext())
                        .inflate(R.layout.suggestion_list_item, null, false)
                // If either text view is missing, this throws a NullPointerException that names
                // the resource, instead of continuing with a null view.
                val tvDate = ViewBindings.findChildViewById<AppCompatTextView>(linearLayout, R.id.suggestion_date)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + linearLayout.resources.getResourceName(R.id.suggestion_date)
                    )
                val tvSearch = ViewBindings.findChildViewById<AppCompatTextView>(linearLayout, R.id.suggestion_location)
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + linearLayout.resources.getResourceName(R.id.suggestion_location)
                    )
                // Throws ClassCastException if the inflated root is not a ConstraintLayout.
                val clTemp = linearLayout as ConstraintLayout
                tvSearch.text = value[index].search
                tvDate.text = value[index].date

                // The tag holds the whole SearchHistory entry, not just its text.
                linearLayout.tag = value[index]
                clTemp.setOnClickListener(SearchHistoryClickListener(frag))
                frag.binding.bottomBar.addView(clTemp)
            }
        }
    }
}
