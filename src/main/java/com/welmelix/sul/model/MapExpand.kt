/*
 * Immutable value holding a single isMarker flag, compared by value.
 */
package com.welmelix.sul.model

data class MapExpand(val isMarker: Boolean)
