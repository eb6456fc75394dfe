/*
 * Forwards an activity and string to onStart on each of the owner's hooks, in iteration order.
 */
package app.lifecycle5

import android.app.Activity

internal class DispatchOnMessage(
    private val owner: MetaVerseImpl
) : (Activity, String) -> Unit {
    override fun invoke(p1: Activity, p2: String) {
        owner.hooks.forEach {
            it.onStart(p1, p2)
        }
    }
}
