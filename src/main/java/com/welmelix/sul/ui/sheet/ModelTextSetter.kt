/*
 * Writes a non-empty string into the third dropdown without filtering, and null or empty input
 * leaves it unchanged.
 */
package com.welmelix.sul.ui.sheet

import android.text.TextUtils

/**
 * 选择车型代码监听器
 */
internal class ModelTextSetter(
    private val sheet: JoinSheet
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val text = value as String?
        if (!TextUtils.isEmpty(text))
            sheet.binding.step4.thirdDropdown.setText(text, false)
    }
}
