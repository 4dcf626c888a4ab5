/*
 * Wraps the sheet's dismissProgress call as a no-argument function value.
 */
package com.welmelix.sul.ui.sheet

/**
 * 关闭 进度圈 高阶函数
 */
internal class DismissProgressAction(
    private val sheet: JoinSheet
) : () -> Unit {

    override fun invoke() {
        sheet.dismissProgress()
    }
}
