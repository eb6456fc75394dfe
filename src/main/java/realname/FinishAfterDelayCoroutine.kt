/*
 * Waits one second, then finishes the activity hosting the given fragment.
 */
package realname

import kotlinx.coroutines.delay

object FinishAfterDelayCoroutine {
    suspend fun FinishAfterDelayCoroutine(fragment: RealNameAssistFragment) {
        delay(1000)
        fragment.requireActivity().finish()
    }
}
