/*
 * Handles the close tap on the real-name dialog by logging a close event with a source code, then
 * dismissing the dialog.
 */
package realname

import android.view.View
import app.analytics.EventCatalog
import app.analytics.EventTracker

class DialogDismissClick(private val dialog: RealNameDialog) : Function1<View, Unit> {
    override fun invoke(view: View) {
        // Every source maps to 15, except source 1 when shouldFinishDirectly returns true, which
        // maps to 99; for example, source 7 gives 15.
        val source = when {
            dialog.displayBean.source == 7 -> 15
            dialog.displayBean.source == 8 -> 15
            dialog.displayBean.source == 1 -> {
                val isInstalled = AlipayInstallChecker.shouldFinishDirectly()
                if (isInstalled) 99 else 15
            }
            else -> 15
        }
        EventTracker.trackWithMap(
            EventCatalog.identificationPageCloseClick,
            mapOf("source" to source, "packagename" to "com.sugar.youqu", "type" to 0)
        )
        dialog.dismiss()
    }
}
