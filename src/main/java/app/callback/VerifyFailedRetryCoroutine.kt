/*
 * Waits 1.5 seconds after a failed check, then reloads the dialog's captcha.
 */
package app.callback

import kotlinx.coroutines.delay

suspend fun verifyFailedRetryCoroutine(fragment: WordCaptchaDialogFragment) {
    delay(1500)
    fragment.onRefresh()
}
