/*
 * Requests coarse and fine location through TedPermission as soon as the view is created. When
 * permission is granted, it has MainAct load the current location and then routes on whether
 * prefRepo holds a token. With a token, it makes homeNav the graph's start destination, sets
 * vmMain.permissionGranted and goes to home. Without a token, it goes to the main screen.
 */
package com.welmelix.sul.ui.frag

import android.Manifest
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.fragment.findNavController
import com.gun0912.tedpermission.PermissionListener
import com.gun0912.tedpermission.normal.TedPermission
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.databinding.FragPermissionBinding
import com.welmelix.sul.ui.act.MainAct

class PermissionFrag : BaseBindingFrag<FragPermissionBinding>(R.layout.frag_permission) {


  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

  }

  override fun onCreateView(
    inflater: LayoutInflater,
    container: ViewGroup?,
    savedInstanceState: Bundle?
  ): View {
    super.onCreateView(inflater, container, savedInstanceState)
    (binding as FragPermissionBinding).apply {

      // With a lifecycle owner set, LiveData used in the layout updates the views.
      lifecycleOwner = this@PermissionFrag
      frag = this@PermissionFrag

    }


    return binding.root
  }


  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)

    // The request runs on every view creation.
    requestPermission()
  }


  fun requestPermission() {
    val permission = object : PermissionListener {
      override fun onPermissionGranted() {
        (requireActivity() as MainAct).loadCurrentLocation()
        if (!TextUtils.isEmpty(prefRepo.token)) {
          // After this, homeNav is the graph's start destination rather than this screen.
          findNavController().graph.setStartDestination(R.id.homeNav)
          vmMain.permissionGranted.value = true
          navigateSafely(ActionOnlyNavDirections(R.id.action_permissionFrag_to_homeFrag))
        } else {
          navigateSafely(ActionOnlyNavDirections(R.id.action_permissionFrag_to_mainFrag))
        }
      }

      override fun onPermissionDenied(deniedPermissions: List<String>) {

      }


    }
    // TedPermission shows the R.string.permission text when the user denies.
    TedPermission.Builder().setPermissionListener(permission)
      .setDeniedMessage(getString(R.string.permission))
      .setPermissions(
        Manifest.permission.ACCESS_COARSE_LOCATION,
        Manifest.permission.ACCESS_FINE_LOCATION
      )
      .check()
  }


}
