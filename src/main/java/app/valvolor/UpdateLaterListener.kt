/*
 * Click handler that reports the dialog click with button type 3 and no status, then dismisses the
 * dialog.
 */
package app.valvolor

import android.view.View

/**
 * 关闭按钮点击：上报并关闭弹窗
 */
class UpdateLaterListener(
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
            3,
            pluginVersion,
            newPluginVersion,
            null
        )
        // Dismissing while allowing state loss means a click after state is saved does not throw.
        dialog.dismissAllowingStateLoss()
    }
}
