/*
 * Suspends for the given milliseconds, then dismisses the feedback popup, doing nothing if none is
 * held.
 */
package app.gamedetail

import app.util6.PopupHelper
import kotlinx.coroutines.delay

suspend fun dismissFeedbackTipAfterDelay(
    delay: Long,
    feedbackPopupHolder: PopupHelper
) {
    delay(delay)
    feedbackPopupHolder.popupWindow?.dismiss()
}
