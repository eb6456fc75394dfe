/*
 * Handles the close click of the real-name game dialog. It decides whether to dismiss and reports
 * a close event with the dialog's extra params. It then dismisses, or shows a
 * RealNameDialogContent for the same bean.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import android.view.View

class RealNameNextClickListener(
    private val view: RealNameGameDialog
) : (View) -> Unit {

    override fun invoke(it: View) {
        val bean = view.bean
        // The event reports view.source, while the dismiss decision reads bean.source.
        var source = view.source
        // Sources 7 and 8 always close; source 1 closes (reported as 99) when allowed.
        val shouldDismiss = when (bean.source) {
            7, 8 -> true
            else -> {
                val result = bean.source == 1 && AlipayInstallChecker.shouldFinishDirectly()
                source = if (result) 99 else view.source
                result
            }
        }
        EventTracker.trackWithMap(
            EventCatalog.identificationPageCloseClick,
            mutableMapOf<String, Any?>(
                "source" to source,
                "packagename" to view.getAppPackage(),
                "type" to 0
            ).apply {
                // extraParams are added last, so they overwrite source, packagename or type when
                // they share a key.
                putAll(view.extraParams)
            }
        )
        if (shouldDismiss) {
            view.dismiss()
        } else {
            RealNameDialogContent(bean).show()
        }
    }
}
