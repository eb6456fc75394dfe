/*
 * On each global layout pass, measures the height of the visible display frame of the notifier's
 * decor view and compares it with the notifier's stored lastHeight. Every registered listener is
 * called when the change exceeds the notifier's threshold.
 */
package app.util6

import android.graphics.Rect
import android.view.ViewTreeObserver
import logging.Logger2

internal class KeyboardVisibilityListener(
    /**
     * @param heightWatcher A [KeyboardVisibilityNotifier] instance.
     */
    private val heightWatcher: KeyboardVisibilityNotifier
) : ViewTreeObserver.OnGlobalLayoutListener {
    public override fun onGlobalLayout() {
        val r = Rect()
        heightWatcher.decorView?.getWindowVisibleDisplayFrame(r)
        val height = r.height()
        // A stored height of 0 means no baseline yet, so this pass only records one.
        if (heightWatcher.lastHeight == 0) {
            heightWatcher.lastHeight = height
        } else if (heightWatcher.lastHeight != height) {
            val threshold: Int = heightWatcher.threshold
            // Example: lastHeight 2000, height 1200 and threshold 200 give 800 > 200, so
            // onKeyboardHidden(800) runs and 1200 becomes the baseline. Changes within the
            // threshold keep the old baseline.
            if (heightWatcher.lastHeight - height > threshold) {
                Logger2.d("")
                synchronized(heightWatcher.listeners) {
                    for (clientAction in heightWatcher.listeners) {
                        clientAction.onKeyboardHidden(heightWatcher.lastHeight - height)
                    }
                }
                heightWatcher.lastHeight = height
            } else if (height - heightWatcher.lastHeight > threshold) {
                Logger2.d("")
                for (clientAction in heightWatcher.listeners) {
                    clientAction.onKeyboardShown(height - heightWatcher.lastHeight)
                }
                heightWatcher.lastHeight = height
            }
        }
    }
}
