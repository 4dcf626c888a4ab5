/*
 * Provides a base bottom sheet that inflates a data-binding layout given by the subclass and holds
 * the binding only between onCreateView and onDestroyView. Subclasses also get activity-scoped
 * view models, a lazily built preference repository, and dialog helpers. handleResult sends a
 * failed BaseImpl to a closing dialog, the token-expired callback or the failure callback.
 */
package com.welmelix.sul.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.os.Bundle
import android.view.View
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.BaseImpl
import com.welmelix.sul.ui.vm.HistoryVM
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.ui.vm.SplashVM
import com.welmelix.sul.ui.vm.WebViewVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseBindingBottomSheetDialogFrag<T : ViewDataBinding>(private val layoutId: Int) :
    BottomSheetDialogFragment() {
    companion object {
        const val DEFAULT_FLAGS = 0
    }

    /**
     * Null before onCreateView and after onDestroyView, so the fragment does not keep a destroyed
     * view hierarchy.
     */
    private var _binding: T? = null

    /** Public, unlike the protected one of bindables' base classes: the screens' helpers read it. */
    val binding: T get() = checkNotNull(_binding)

    /**
     * attachToRoot is false because the fragment manager attaches the returned root itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<T>(inflater, layoutId, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // After this, reading binding throws IllegalStateException, so view callbacks must not
        // outlive the view.
        _binding = null
    }

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first read must
     * come after attach.
     */
    val prefRepo: PrefRepo by lazy { PrefRepo(requireContext()) }

    /**
     * Taken from the host activity's scope, so this state is shared with the activity and its
     * other fragments.
     */
    val settingsVm: SettingsVM by activityViewModel()

    val loginVm: LoginVM by activityViewModel()

    val vmMain: MainVM by activityViewModel()

    val historyVm: HistoryVM by activityViewModel()

    val splashVm: SplashVM by activityViewModel()

    val webViewVm: WebViewVM by activityViewModel()

    val mapVm: MapVM by activityViewModel()

    fun showMessage(msg: String) {
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(msg)
            .setPositiveButton(getString(R.string.confirm), DismissClickListener(1))
            .show()
    }

    fun showMessageThen(msg: String, onClicked: (() -> Unit)) {
        MaterialAlertDialogBuilder(requireActivity())
            .setMessage(msg)
            .setPositiveButton(getString(R.string.ok), DialogButtonListener(onClicked))
            .show()
    }

    // A server block shows the error and closes the app; otherwise the matching callback runs.
    fun handleResult(
        result: BaseImpl,
        tokenExpiredBlock: () -> Unit,
        failedBlock: () -> Unit
    ) {
        // Successful results trigger no callback at all.
        if (!result.result) {
            // The string comparison means that any other value, including null, falls through to
            // the token check.
            if (result.isServerBlock == "1") {
                MaterialAlertDialogBuilder(requireActivity())
                    .setMessage(result.error)
                    .setPositiveButton(
                        getString(R.string.ok),
                        DialogButtonListener { ActivityCompat.finishAffinity(requireActivity()) })
                    .show()
            } else if (result.isTokenExpired == true) {
                // A null flag counts as not expired: for example, result false, isServerBlock "0"
                // and isTokenExpired null reach failedBlock.
                tokenExpiredBlock()
            } else {
                failedBlock()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

}
