/*
 * Empty holder class with only an empty, unnamed companion object.
 */
package com.welmelix.sul.ui.custom

class ToggleAnimation{
    companion object
}
