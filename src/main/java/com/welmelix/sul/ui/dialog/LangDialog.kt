/*
 * Shows a two-option language picker whose preselected label follows the stored language, or the
 * device language when none is stored. Tapping a label selects it, deselects the other and records
 * its code in selectedLang. OK publishes that code to vmMain.langEvent and closes; Cancel only
 * closes.
 */
package com.welmelix.sul.ui.dialog

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.welmelix.sul.R
import com.welmelix.sul.binding.BaseBindingDialogFrag
import com.welmelix.sul.databinding.DialogLangBinding
import java.util.Locale

class LangDialog : BaseBindingDialogFrag<DialogLangBinding>(R.layout.dialog_lang) {

    /**
     * Written only in onClick, not by the preselection in onCreateView, so OK sends the last
     * tapped code or this initial value if nothing was tapped.
     */
    private var selectedLang = ""

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {

        val dialog = super.onCreateDialog(savedInstanceState)

        val window = dialog.window
        val lp = window?.attributes
        // Sets the dialog_animation style as the window's enter and exit animations; nothing
        // happens when the window is null.
        lp?.windowAnimations = R.style.dialog_animation
        return dialog
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding.lifecycleOwner = this
        binding.dialog = this
        binding.vmMain = vmMain
        // A stored preference wins; an empty one falls back to the locale's language code, e.g. an
        // empty lang on an English device gives "en".
        val currentLang = if (TextUtils.isEmpty(prefRepo.lang)) Locale.getDefault().language else prefRepo.lang
        // Only "en" and "vn" are matched; any other code leaves both labels unselected.
        when(currentLang){
            "en" ->{
                binding.labelOne.isSelected = true
            }
            "vn" ->{
                binding.labelTwo.isSelected = true
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // 85% of the screen width, e.g. 1080 px gives 918 px, while the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        val height = (resources.displayMetrics.heightPixels * 1).toInt()
        dialog!!.window?.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Replaces the default window background with a transparent one.
        dialog!!.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)
    }

    fun onClick(v : View){
        when(v.id){
            R.id.labelOne ->{
                // Selection is exclusive: the tapped label turns on and the other one turns off.
                v.isSelected = true
                binding.labelTwo.isSelected = false
                selectedLang = "en"
            }
            R.id.labelTwo ->{
                v.isSelected = true
                binding.labelOne.isSelected = false
                selectedLang = "vn"
            }
            R.id.cancel ->{
                dismissAllowingStateLoss()
            }
            R.id.ok->{
                vmMain.langEvent.value = selectedLang
                dismissAllowingStateLoss()
            }
        }
    }
}
