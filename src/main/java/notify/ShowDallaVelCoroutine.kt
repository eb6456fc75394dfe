/*
 * Suspends for two seconds, then on the main thread detaches popView from its parent and removes
 * contentView from the activity's window manager. Any exception is logged and not rethrown.
 */
package notify

import android.app.Activity
import android.view.ViewGroup
import android.widget.RelativeLayout
import logging.Logger2
import com.meta.box.ui.lecode.GiveAdFreeView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

suspend fun showDallaVel(popView: GiveAdFreeView, target: Activity, contentView: RelativeLayout) {
    delay(2000)
    withContext(Dispatchers.Main) {
        try {
            if (popView.parent != null) {
                (popView.parent as ViewGroup).removeView(popView)
            }
            // Only a view that is attached is removed; removeViewImmediate takes it out
            // synchronously.
            if (contentView.isAttachedToWindow) {
                target.windowManager.removeViewImmediate(contentView)
            }
        } catch (e: Throwable) {
            Logger2.d(e.toString())
        }
    }
}
