/*
 * Drives the main settings screen. It binds the view models, orders the user's vehicle list so the
 * selected vehicle comes first, and routes taps on the settings rows to navigation, dialogs or
 * external activities. Account deletion starts from a confirm dialog and ends in
 * DeleteResultCollector, which clears loading and either raises logoutEvent or passes the failure
 * to handleApiResult. Profile photo uploads follow the same pattern through coPhoto and
 * CoPhotoCollector. The enter transition is postponed in onCreate and released in onViewCreated,
 * so those two steps must stay paired.
 */
package com.welmelix.sul.ui.frag.main

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.doOnPreDraw
import androidx.lifecycle.lifecycleScope
import androidx.navigation.ActionOnlyNavDirections
import com.google.android.gms.oss.licenses.OssLicensesMenuActivity
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.transition.platform.MaterialFade
import com.welmelix.sul.GlobalApplication
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingFrag
import com.welmelix.sul.binding.DialogButtonListener
import com.welmelix.sul.binding.DismissClickListener
import com.welmelix.sul.binding.showErrorMessage
import com.welmelix.sul.databinding.FragSettingsBinding
import com.welmelix.sul.repo.data.Vehicle
import com.welmelix.sul.repo.dto.UserPhotoPUT
import com.welmelix.sul.repo.result.BaseResult
import com.welmelix.sul.ui.custom.HDToast
import com.welmelix.sul.ui.dialog.EventWebViewDialog
import com.welmelix.sul.ui.dialog.LangDialog
import com.welmelix.sul.ui.dialog.WebViewDialog
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf
import timber.log.Timber

class SettingsFrag : BaseBindingFrag<FragSettingsBinding>(R.layout.frag_settings) {

    // For version clicks
    private var lastClickTime: Long = 0
    /**
     * Counts quick taps on the version row. It is reset to 0 whenever a tap comes later than
     * clickIntervalMs after the one before it.
     */
    private var clickCount = 0
    /**
     * This is the largest gap, in milliseconds, between two taps that still counts toward the tap
     * streak.
     */
    private val clickIntervalMs = 200L

    companion object {
        /**
         * This is the value clickCount falls back to when a tap arrives too late to extend the
         * streak.
         */
        const val ZERO = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The enter transition stays postponed until onViewCreated calls
        // startPostponedEnterTransition from doOnPreDraw. If that call is removed, the screen's
        // enter transition never starts.
        postponeEnterTransition()

        // Both fades use a zero duration, so the transitions are set up but show no visible
        // animation.
        enterTransition = MaterialFade().apply {
            duration =
                0L
        }
        exitTransition = MaterialFade().apply {
            duration =
                0L
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding is used only after this super call, which is expected to have inflated it.
        super.onCreateView(inflater, container, savedInstanceState)
        binding.apply {
            frag = this@SettingsFrag
            // Setting the lifecycle owner lets LiveData used in the layout update the views while
            // this fragment is active.
            lifecycleOwner = this@SettingsFrag
            vmSettings = this@SettingsFrag.vmSettings
            vmMain = this@SettingsFrag.vmMain
            prefRepo = this@SettingsFrag.prefRepo
            val toggleListener = AlarmToggleListener(this@SettingsFrag, this)
            notificationSwitch.setOnCheckedChangeListener(toggleListener)
        }
        vmMap.mapReady.value = false
        val eventResult = vmMain.eventPageResult
        val hasPageLink =
            !eventResult?.eventPageLink.isNullOrEmpty()
        val hasNotification1 = eventResult?.let {
            it.result && !it.title.isNullOrEmpty()
        } ?: false
        // The event banner shows only when a page link exists, result is true and the title is
        // non-empty. The title text is set only on that branch, so a hidden banner keeps whatever
        // text it had before.
        binding.infoContainer.visibility = if (hasPageLink && hasNotification1) {
            binding.titleText.text = eventResult?.title
            View.VISIBLE
        } else {
            View.GONE
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // This releases the transition postponed in onCreate once the view is about to draw its
        // first frame.
        view.doOnPreDraw { startPostponedEnterTransition() }
        val myVehicles = arrayListOf<Vehicle>()
        val otherVehicles = arrayListOf<Vehicle>()

        // Put the selected vehicle first, followed by the others
        val user = vmMain.selectedVehicle.value
        // Vehicles are split by ucId. For example, with vehicles [A(5), B(7), C(5)] and a selected
        // ucId of 7, myVehicles gets [B] and otherVehicles gets [A, C]. After addAll, myVehicles
        // is [B, A, C], keeping the original order inside each group.
        if (user != null) {
            vmMain.userResult.value?.vehicles?.let { vts ->
                vts.forEach { v ->
                    if (user.ucId == v.ucId) {
                        myVehicles.add(v)
                    } else {
                        otherVehicles.add(v)
                    }
                }
                // After this line, myVehicles holds every vehicle. otherVehicles still holds the
                // non-matching ones, and both lists are handed to SortVehiclesTask below.
                myVehicles.addAll(otherVehicles)
            }
        }
        // Runs only when a vehicle is selected. With no selection, the user's vehicle list is kept
        // as it is.
        if (user != null) vmMain.userResult.value?.vehicles = myVehicles

        vmSettings.callEvent.observe(viewLifecycleOwner, SettingsFragVehiclePutObserver(this))
        vmSettings.selectedUcId.observe(viewLifecycleOwner, SettingsFragVehicleDeleteObserver(this))

        // With no selected vehicle, both lists are still empty when this task receives them.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted(SortVehiclesTask(this, myVehicles, otherVehicles))

        vmMain.vehicleSelectedEvent.observe(
            viewLifecycleOwner,
            SettingsFragAddVehicleObserver(this)
        )
        vmMain.matchedVehicleEvent.observe(
            viewLifecycleOwner,
            SettingsFragEditVehicleObserver(this)
        )
        vmMain.theftVehicleUcIdEvent.observe(viewLifecycleOwner, SettingsFragTheftReportObserver(this))

        vmSettings.loadEvent.observe(viewLifecycleOwner, SettingsFragUserReloadObserver(this))
        // The deletion coroutine runs in the fragment's lifecycleScope, not the view's, and passes
        // the stored login password to deleteUser.
        vmSettings.deleteEvent.observe(viewLifecycleOwner) { lifecycleScope.launch { deleteUser(prefRepo.loginPw) } }
    }

    fun onClick(v: View) {
        when (v.id) {
            R.id.layout_veh -> {
                // A null vehicle list is treated the same as an empty one: the user sees a message
                // instead of being taken to the vehicle settings.
                vmMain.userResult.value?.vehicles.let { vehicles ->
                    if (vehicles.isNullOrEmpty()) {
                        showMessageDialog(getString(R.string.no_vehicle_yet))
                    } else {
                        navigateSafely(ActionOnlyNavDirections(R.id.action_settings_to_settings_veh))
                    }
                }

            }

            R.id.layout_noti -> {
                navigateSafely(ActionOnlyNavDirections(R.id.action_settings_to_settings_noti))
            }

            R.id.layout_lang -> {
                val langFragment = LangDialog()
                langFragment.show(requireActivity().supportFragmentManager, langFragment.tag)
            }

            R.id.layout_guide -> {
                val webViewDialog = EventWebViewDialog()
                try {
                    webViewDialog.show(
                        requireActivity().supportFragmentManager,
                        webViewDialog.tag
                    )
                } catch (e: IllegalStateException) {
                    // This might be triggered if the activity is in onStop() already
                    Timber.d(e)
                }
            }

            R.id.tv_guide_detail -> {
                // Any failure to start the viewer is swallowed. For example,
                // ActivityNotFoundException is thrown when no app can handle ACTION_VIEW for the
                // link.
                try {
                    startActivity(
                        Intent(
                            Intent.ACTION_VIEW, Uri.parse(
                                "http://online.gov.vn/Home/AppDetails/2334"
                            )
                        )
                    )
                } catch (e: Exception) {
                    // no-op
                }
            }

            R.id.layout_license -> {
                startActivity(Intent(requireActivity(), OssLicensesMenuActivity::class.java))
            }

            R.id.layout_policy -> {
                // The page address is stored before the dialog is injected. The injected lambda
                // puts loadingLive back to null.
                vmWebView.loadingLive.value =
                    "https://www.company.example/rules/guest/other.html"
                val dialog: WebViewDialog by inject { parametersOf({ vmWebView.loadingLive.value = null }) }
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }

            R.id.layout_policy_kr -> {
                // No parameters are passed here, so loadingLive is neither set nor reset by this
                // branch.
                val dialog: WebViewDialog by inject()
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }

            R.id.layout_about -> {
                vmWebView.loadingLive.value =
                    "https://www.company.example/about/index.html"
                val dialog: WebViewDialog by inject { parametersOf({ vmWebView.loadingLive.value = null }) }
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }

            R.id.layout_consent -> {
                val dialog: WebViewDialog by inject()
                dialog.show(requireActivity().supportFragmentManager, dialog.tag)
            }

            R.id.layout_profile -> {
                navigateSafely(ActionOnlyNavDirections(R.id.action_settings_to_settings_profile))
            }

            R.id.layout_del -> {
                val resId = R.string.confirm_del_account
                val msg = getString(resId)
                // Loading is turned on before the delete request. DeleteResultCollector turns it off
                // when a result arrives.
                val positiveAction: () -> Unit = { vmMain.setLoading(true); vmSettings.deleteAccount() }
                MaterialAlertDialogBuilder(requireActivity()).setMessage(msg)
                    .setPositiveButton(getString(R.string.delete_confirm), DialogButtonListener(10, positiveAction))
                    .setNegativeButton(getString(R.string.cancel), DismissClickListener(3)).show()
            }

            R.id.layout_del_profile -> {
                MaterialAlertDialogBuilder(requireActivity()).setTitle(R.string.mess_delete_sub_title)
                    .setMessage(R.string.mess_delete_sub_deail)
                    .setPositiveButton(getString(R.string.mess_delete_sub_confirm), DeleteAccountListener(this))
                    .setNegativeButton(getString(R.string.cancel), DismissClickListener(4)).show()
            }

            R.id.pad_version -> {
                val currentTime = System.currentTimeMillis()
                // A tap counts only when it lands within clickIntervalMs of the previous tap. For
                // example, after a slow first tap (0), three more taps each under 200 ms apart
                // give 1, 2 and then 3. The fourth tap therefore opens the dialog and resets the
                // count.
                clickCount = if ((currentTime - lastClickTime) < clickIntervalMs) {
                    clickCount + 1
                } else {
                    ZERO
                }
                // The time is updated on every tap, so each gap is measured from the tap just
                // before it and not from the start of the streak.
                lastClickTime = currentTime
                if (clickCount >= 3) {
                    clickCount = 0
                    var msgDetail = "Version: v1.10.6\nCode: 188\nServer: live\nType: release\nDate: 20240809\n\n" +
                            (Build.BRAND + "\n") +
                            (Build.MODEL + "\n")

                    val displayMetrics = resources.displayMetrics
                    val screenWidth = displayMetrics.widthPixels
                    val screenHeight = displayMetrics.heightPixels


                    val dpi = GlobalApplication.getInstance().resources.displayMetrics.density
                    // The bucket is the highest threshold that the density reaches. For example, a
                    // density of 2.625 gives xhdpi and 3.5 gives xxhdpi.
                    val densityString = when {
                        dpi >= 4.0 -> "xxxhdpi"
                        dpi >= 3.0 -> "xxhdpi"
                        dpi >= 2.0 -> "xhdpi"
                        dpi >= 1.5 -> "hdpi"
                        dpi >= 1.0 -> "mdpi"
                        else -> "ldpi"
                    }

                    msgDetail += "Dpi: $densityString\n"
                    msgDetail += "Width(pixel): $screenWidth\n"
                    msgDetail += "Height(pixel): $screenHeight\n"
                    // The dp size is the pixel size divided by density, cut down to a whole
                    // number. For example, 1080 px at 2.625 is 411.4, so 411 is shown.
                    msgDetail += "Width(dp): ${(screenWidth / resources.displayMetrics.density).toInt()}\n"
                    msgDetail += "Height(dp): ${(screenHeight / resources.displayMetrics.density).toInt()}"

                    showConfirmDialog(
                        getString(R.string.version),
                        msgDetail,
                        getString(R.string.copy),
                        {
                            // Copy to clipboard
                            copyTextToClipboard(msgDetail)
                        },
                        getString(R.string.cancel),
                        {}
                    )
                }
            }
        }
    }

    private class DeleteHideLoading(private val frag: SettingsFrag) :
        () -> Unit {
        override fun invoke() {
            // This turns the loading indicator off.
            frag.vmMain.setLoading(false)
        }
    }

    private class DeleteMarkDone(private val frag: SettingsFrag) :
        () -> Unit {
        override fun invoke() {
            // This raises logoutEvent. DeleteResultCollector passes it to handleApiResult as one
            // of the failure-path callbacks.
            frag.vmMain.logoutEvent.value = true
        }
    }

    private class DeleteShowError(
        private val frag: SettingsFrag,
        private val result: BaseResult
    ) : () -> Unit {
        override fun invoke() {
            // This shows the error text carried by the failed result.
            frag.apply { showErrorMessage(result.error) }
        }
    }

    class DeleteResultCollector(private val frag: SettingsFrag) :
        FlowCollector<BaseResult> {
        /**
         * Loading is cleared for every result. This matches the setLoading(true) done before
         * deleteAccount in the layout_del branch.
         */
        override suspend fun emit(value: BaseResult) {
            val res = value

            frag.vmMain.setLoading(false)
            // On success, a toast is shown and logoutEvent is raised. Failures are left to
            // handleApiResult, together with the logout and error callbacks.
            if (res.result) {
                HDToast.showToast(frag.getString(R.string.id_4041))
                frag.vmMain.logoutEvent.value = true
            } else {
                frag.handleApiResult(res, DeleteMarkDone(frag), DeleteShowError(frag, res))
            }
        }
    }

    private class CoPhotoHideLoading(private val frag: SettingsFrag) :
        () -> Unit {
        override fun invoke() {
            // This clears loading. coPhoto passes it to userPhoto alongside the collector.
            frag.vmMain.setLoading(false)
        }
    }

    private class CoPhotoMarkDone(private val frag: SettingsFrag) :
        () -> Unit {
        override fun invoke() {
            // This raises logoutEvent. CoPhotoCollector passes it to handleApiResult as one of the
            // failure-path callbacks.
            frag.vmMain.logoutEvent.value = true
        }
    }

    private class CoPhotoShowError(
        private val frag: SettingsFrag,
        private val result: BaseResult
    ) : () -> Unit {
        override fun invoke() {
            // This shows the error text from the failed upload result.
            frag.apply { showErrorMessage(result.error) }
        }
    }

    private class CoPhotoCollector(private val frag: SettingsFrag) :
        FlowCollector<BaseResult> {
        override suspend fun emit(value: BaseResult) {
            val res = value

            // Loading is cleared for every result, even though coPhoto also passes
            // CoPhotoHideLoading to the request.
            frag.vmMain.setLoading(false)
            if (res.result) {
                // On success, joinEvent is cleared before the user is reloaded and the
                // confirmation message is shown.
                frag.vmLogin.joinEvent.value = null

                reloadUser(frag)

                frag.showMessageDialog(frag.getString(R.string.id_1999))
            } else {
                frag.handleApiResult(res, CoPhotoMarkDone(frag), CoPhotoShowError(frag, res))
            }
        }
    }

    /**
     * The upload runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
     * destroyed. Each emitted result goes to CoPhotoCollector.
     */
    fun coPhoto(dto: UserPhotoPUT) {
        lifecycleScope.launch {
            vmLogin.cRepo.userPhoto(dto, CoPhotoHideLoading(this@SettingsFrag))
                .collect(CoPhotoCollector(this@SettingsFrag))
        }
    }
}
