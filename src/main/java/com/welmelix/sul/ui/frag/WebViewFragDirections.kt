/*
 * Offers no navigation actions from the web view screen; the private constructor and empty
 * companion give nothing to call.
 */
package com.welmelix.sul.ui.frag

class WebViewFragDirections private constructor() {
  public companion object
}
