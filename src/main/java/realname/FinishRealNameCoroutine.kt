/*
 * Waits one second, then finishes the fragment's host activity.
 */
package realname

import kotlinx.coroutines.delay

suspend fun finishRealNameCoroutine(fragment: RealNameAssistFragment) {
    delay(1000)
    fragment.requireActivity().finish()
}
