/*
 * Click handler that reports the dialog click with button type 4 and no status, then dismisses the
 * dialog. It differs from the close handler only in that number.
 */
package app.valvolor

import android.view.View

/**
 * 下次提醒按钮点击：上报并关闭弹窗
 */
class UpdateNowListener(
    private val dialog: ValvoLorDialog,
    private val type: Int,
    private val pluginVersion: String?,
    private val pluginVersionCode: Int,
    private val newPluginVersion: String?
) : (View) -> Unit {
    override fun invoke(view: View) {
        dialog.reportUpdateEvent(
            type,
            pluginVersionCode,
            4,
            pluginVersion,
            newPluginVersion,
            null
        )
        dialog.dismissAllowingStateLoss()
    }
}
