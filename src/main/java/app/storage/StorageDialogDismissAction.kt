/*
 * Left-button callback of the low-storage dialog; it logs only G9.
 */
package app.storage

import app.analytics.EventCatalog
import app.analytics.EventTracker

/**
 * 对话框取消操作
 */
object StorageDialogDismissAction : () -> Unit {
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.G9)
    }
}
