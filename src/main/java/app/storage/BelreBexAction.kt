/*
 * Runs when the user taps the optimize button in the low-storage dialog. It opens the system
 * storage cleaner and otherwise falls back to the in-app cleaning screen.
 */
package app.storage

import android.content.Intent
import androidx.navigation.fragment.findNavController
import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.gamedetail.BaseGameDetailFragment
import app.util6.StorageSettings
import com.meta.box.R

/**
 * 存储优化操作类
 */
class BelreBexAction(private val fragment: BaseGameDetailFragment) : () -> Unit {
    
    override fun invoke() {
        EventTracker.trackEvent(EventCatalog.F9)
        try {
            // A null intent is turned into an exception, so a missing cleaner app and a failed
            // launch both reach the fallback.
            val intent = StorageSettings.openSpaceClear(fragment.requireActivity())
                ?: throw IllegalArgumentException("未找到空间清理应用")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            fragment.startActivity(intent)
        } catch (e: Throwable) {
            // 跳转失败时降级到应用内空间清理
            runCatching {
                // A failed navigation is swallowed here.
                fragment.findNavController().navigate(R.id.storageSpaceClear, null, null)
            }
        }
    }
}
