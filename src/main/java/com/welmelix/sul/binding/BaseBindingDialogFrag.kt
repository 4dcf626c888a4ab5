/*
 * Inflates the constructor's data-binding layout in onCreateView and releases it in onDestroyView,
 * so binding is readable only while the view exists. Subclasses also get the host activity's Koin
 * view models, a lazy PrefRepo, and handleResult, which picks one outcome for a failed BaseImpl.
 */
package com.welmelix.sul.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.annotation.LayoutRes
import androidx.core.app.ActivityCompat
import androidx.databinding.ViewDataBinding
import androidx.fragment.app.DialogFragment
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.repo.pack.PrefRepo
import com.welmelix.sul.repo.result.BaseImpl
import com.welmelix.sul.ui.vm.HistoryVM
import com.welmelix.sul.ui.vm.LoginVM
import com.welmelix.sul.ui.vm.MainVM
import com.welmelix.sul.ui.vm.MapVM
import com.welmelix.sul.ui.vm.SettingsVM
import com.welmelix.sul.ui.vm.WebViewVM
import org.koin.androidx.viewmodel.ext.android.activityViewModel

abstract class BaseBindingDialogFrag<T : ViewDataBinding>(@LayoutRes private val layoutRes: Int) : DialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView; binding throws IllegalStateException
     * whenever it is null.
     */
    private var _binding: T? = null

    /** Public, unlike the protected one of bindables' base classes: the screens' helpers read it. */
    val binding: T get() = checkNotNull(_binding)

    /**
     * attachToRoot is false because the fragment adds the returned root to its container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        DataBindingUtil.inflate<T>(inflater, layoutRes, container, false).also { _binding = it }.root

    override fun onDestroyView() {
        super.onDestroyView()
        // Lets the destroyed views be collected while the fragment instance lives on.
        _binding = null
    }

    /**
     * Lazy because requireContext throws until the fragment is attached, so the first read must
     * come after that.
     */
    val prefRepo by lazy { PrefRepo(requireContext()) }
    /**
     * Scoped to the host activity, so they are shared with every fragment of that activity.
     */
    val vmMain: MainVM by activityViewModel()
    val loginVm: LoginVM by activityViewModel()
    val mapVm: MapVM by activityViewModel()
    val settingsVm: SettingsVM by activityViewModel()
    val webViewVm: WebViewVM by activityViewModel()
    val historyVm: HistoryVM by activityViewModel()

    // Server block shows a dialog that closes the app; an expired token and other failures go to the callbacks.
    fun handleResult(result: BaseImpl, onTokenExpired: () -> Unit,
                     onFailure: () -> Unit) {
        // A successful result returns without calling either callback.
        if (!result.result) {
            // Compared as a string, so any other value, null included, falls through to the token
            // check.
            if (result.isServerBlock == "1") {
                val errMsg = result.error
                MaterialAlertDialogBuilder(requireActivity())
                        .setMessage(errMsg)
                        .setPositiveButton(getString(R.string.accept), DialogInterface.OnClickListener { _, _ ->
                            ActivityCompat.finishAffinity(requireActivity())
                        }).show()
                return
            }
            // Written as == true so a null flag counts as not expired and leads to onFailure.
            if (result.isTokenExpired == true) {
                onTokenExpired()
                return
            }
            onFailure()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }
}
