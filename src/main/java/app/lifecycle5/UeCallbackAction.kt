/*
 * Registers a host-interaction callback on the bridge that hands each incoming string to onUeCall.
 */
package app.lifecycle5

import com.meta.verse.lib.MetaVerseCore

internal class UeCallbackAction(
    private val onUeCall: (String) -> Unit
) : () -> Unit {
    override fun invoke() {
        MetaVerseCore.bridge().onUECall(CallbackFactory.createHostInteractionCall { onUeCall(it) })
    }
}
