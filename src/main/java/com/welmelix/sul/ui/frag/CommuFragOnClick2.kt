/*
 * Permission callback that, once permission is granted, starts collecting device locations in the
 * fragment's lifecycleScope; a denial does nothing.
 */
package com.welmelix.sul.ui.frag

import android.view.View
import android.widget.ImageButton
import androidx.lifecycle.lifecycleScope
import com.gun0912.tedpermission.PermissionListener
import kotlinx.coroutines.launch

class CommuFragOnClick2(private val view: View, private val frag: CommuFrag) : PermissionListener {

  public override fun onPermissionGranted() {
    // The view must be an ImageButton, or this cast throws ClassCastException before collection
    // starts.
    val button = view as ImageButton
    frag.lifecycleScope.launch(block = CommuFragCollectLocation(frag))
  }

  public override fun onPermissionDenied(deniedPermissions: MutableList<String>) {
    // Nothing to do when the permission is denied
  }
}
