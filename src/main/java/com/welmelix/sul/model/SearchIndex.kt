/*
 * Pairs an optional search string with an integer index, compared by value.
 */
package com.welmelix.sul.model

data class SearchIndex(val search: String?, val index: Int)
