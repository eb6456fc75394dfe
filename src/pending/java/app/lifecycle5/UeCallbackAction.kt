package app.lifecycle5

import com.meta.box.function.metaverse.ClearRealNameResultListener
import com.meta.verse.lib.MetaVerseCore

private class UeCallbackAction(
    private val onUeCall: ClearRealNameResultListener
) : () -> Unit {
    override fun invoke() {
        MetaVerseCore.bridge().onUECall(AccountInteractor.createUeCallListener { onUeCall(it) })
    }
}
