/*
 * Callback contract for page start, error, load progress and finish events.
 */
package com.welmelix.sul.impl

interface OnWebViewImpl {
    fun onPageStart()
    fun onPageError()
    fun onProgressChanged(newProgress: Int)
    fun onFinish()
}
