/*
 * Tags media as image or video, with integer keys 0 and 1.
 */
package com.welmelix.sul.model

enum class ExtType(val key: Int) {
    IMAGE(0),
    VIDEO(1)
}
