/*
 * When the remote binder dies, the bridge's client state is reset to null.
 */
package com.meta.box.assist.library.bridge

import android.os.IBinder
import kotlinx.coroutines.flow.update
import logging.Logger2

class AssistDeathRecipient(private val bridge: BridgeAssist) : IBinder.DeathRecipient {

    override fun binderDied() {
        Logger2.d("binderDied")
        bridge.clientState.update { null }
    }
}
