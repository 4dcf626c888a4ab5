/*
 * Declares an empty class with a bare companion object and no members.
 */
package com.welmelix.sul.ui.frag.main

class MapFragDirections {
    companion object
}
