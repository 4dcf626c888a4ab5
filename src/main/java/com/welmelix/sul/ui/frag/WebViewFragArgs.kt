/*
 * Holds the web view screen's navigation argument and rebuilds it from a Bundle.
 */
package com.welmelix.sul.ui.frag

import android.os.Bundle
import androidx.navigation.NavArgs

data class WebViewFragArgs(
  public val title: String?
) : NavArgs {
  public companion object {
    @JvmStatic
    public fun fromBundle(bundle: Bundle): WebViewFragArgs {
      // The class loader is set on the bundle before any value is read.
      bundle.classLoader = WebViewFragArgs::class.java.classLoader
      val __title : String?
      if (bundle.containsKey("title")) {
        __title = bundle.getString("title")
      } else {
        throw IllegalArgumentException("Required argument \"title\" is missing and does not have an android:defaultValue")
      }
      return WebViewFragArgs(__title)
    }
  }
}
