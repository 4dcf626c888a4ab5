/*
 * Shared UI helpers: fading views in and out, sending messages and errors to a confirm dialog or
 * the app toast, showing and hiding the soft keyboard, dismissing dialog fragments and logging
 * through Timber. The dialog forms all end in showMessage(Context, String?), which builds a
 * Material alert dialog with one confirm button. Their Fragment and Activity variants only pick
 * the context. Extension forms carry @JvmName because, on the JVM, an extension on Fragment
 * compiles to the same static signature as the matching top-level function.
 */
package com.welmelix.sul.binding

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.welmelix.sul.R
import com.welmelix.sul.ui.custom.HDToast
import timber.log.Timber

fun View.show() {
    visibility = View.VISIBLE
    // Visibility is set before animating so the fade and the slide back to rest can be seen; this
    // reverses hide().
    animate().alpha(1f).translationY(0f)
}

fun View.hide() {
    // The view slides down by its own height while fading, e.g. 120 px for a 120 px view. It
    // becomes GONE only when the animation ends, so it stays laid out until then.
    animate().alpha(0f).translationY(height.toFloat()).withEndAction { visibility = View.GONE }
}

fun showMessage(context: Context, message: String?) {
    MaterialAlertDialogBuilder(context).setMessage(message).setPositiveButton(R.string.confirm, null).show()
}

/**
 * requireActivity throws if the fragment is not attached to an activity.
 */
fun showMessage(frag: Fragment, message: String?) = showMessage(frag.requireActivity(), message)

@JvmName("showMessageOf")
fun Fragment.showMessage(message: String?) = showMessage(this, message)

/** Outside a screen there is no window for a dialog, so the message goes to the app toast. */
fun showMessageDialog(message: String?) = HDToast.showToast(message ?: "")

fun showError(owner: Activity, error: String?) = showMessage(owner, error)

fun showError(owner: Fragment, error: String?) = showMessage(owner, error)

@JvmName("showErrorOf")
fun Fragment.showError(error: String?) = showMessage(this, error)

@JvmName("showErrorIn")
fun Activity.showError(error: String?) = showMessage(this, error)

fun showErrorMessage(frag: Fragment, error: String?) = showMessage(frag, error)

@JvmName("showErrorMessageOf")
fun Fragment.showErrorMessage(error: String?) = showMessage(this, error)

fun showErrorToast(context: Context, error: String?) = HDToast.showToast(error ?: "")

@JvmName("showErrorToastOf")
fun Fragment.showErrorToast(error: String?) = HDToast.showToast(error ?: "")

fun Fragment.showMessageToast(message: String?) = HDToast.showToast(message ?: "")

fun Fragment.showToast(message: String?) = HDToast.showToast(message ?: "")

fun Fragment.toast(message: String?, duration: Int = Toast.LENGTH_SHORT) =
    Toast.makeText(requireContext(), message, duration).show()

fun showKeyboard(context: Context, view: View) {
    view.requestFocus()
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT)
}

@JvmName("showKeyboardIn")
fun Activity.showKeyboard(view: View) = showKeyboard(this, view)

fun hideKeyboard(context: Context, view: View) {
    (context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(view.windowToken, 0)
}

@JvmName("hideKeyboardIn")
fun Context.hideKeyboard(view: View) = hideKeyboard(this, view)

fun Fragment.hideKeyboard() {
    // Before the fragment's view exists, or after it is destroyed, view is null and nothing
    // happens.
    view?.let { hideKeyboard(requireContext(), it) }
}

/**
 * Both dismiss helpers ignore saved state, so they don't throw after the host has saved its state.
 */
fun DialogFragment.dismissSheet() = dismissAllowingStateLoss()

fun DialogFragment.dismissWhenHidden() = dismissAllowingStateLoss()

fun logMessage(message: String) = Timber.d(message)

/** Runs its action when the dialog button is pressed; the kind tells the callers apart. */
class DialogButtonListener(val kind: Int, private val action: () -> Unit) : DialogInterface.OnClickListener {
    // Callers that don't need to tell listeners apart get kind 0.
    constructor(action: () -> Unit) : this(0, action)

    override fun onClick(dialog: DialogInterface?, which: Int) = action()
}

/** Logs once the Mobile Ads SDK has started for the fragment. */
class AdInitListener(private val frag: Fragment) : OnInitializationCompleteListener {
    override fun onInitializationComplete(status: InitializationStatus) {
        Timber.d("${frag.javaClass.simpleName}: ads initialized")
    }
}
