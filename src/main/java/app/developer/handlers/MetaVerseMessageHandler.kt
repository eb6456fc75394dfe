/*
 * Shows the message of a (success flag, message) pair as a toast when the flag is false; on
 * success nothing happens.
 */
package app.developer.handlers

import com.meta.box.ui.developer.MetaVerseFragment
import com.meta.box.util.extension.showToast

internal class MetaVerseMessageHandler(
    private val fragment: MetaVerseFragment
) : (Pair<*, *>) -> Unit {

    override fun invoke(it: Pair<*, *>) {
        // Assumes first is a Boolean and, on failure, second is a String; other types throw
        // ClassCastException.
        val succeeded = it.first as Boolean
        if (!succeeded) {
            val msg = it.second as String
            fragment.showToast(msg)
        }
    }
}
