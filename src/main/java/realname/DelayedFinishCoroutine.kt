/*
 * A suspend block that waits one second and then finishes the fragment's host activity;
 * requireActivity throws if the fragment has been detached by then.
 */
package realname

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class DelayedFinishCoroutine(
    private val fragment: RealNameAssistFragment
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(1000L)
        fragment.requireActivity().finish()
    }
}
