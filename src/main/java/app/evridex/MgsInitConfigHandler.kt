/*
 * Forwards init-config events from CpEventBus to one static listener, passing package name, game
 * id and API key; a subscriber is registered when the companion initializes.
 */
package app.evridex

import app.elvotec.CpEventBus
import logging.Logger2
import app.mgs.listener.MessageCallback
import com.meta.biz.mgs.data.model.MgsGameInitConfigEvent
import org.greenrobot.eventbus.Subscribe

class MgsInitConfigHandler {

    companion object {
        /**
         * Only one listener is held; assigning replaces it, and while null, events are dropped.
         */
        var listener: MessageCallback? = null

        init {
            CpEventBus.register(MgsInitConfigHandler())
        }
    }

    @Subscribe
    fun onEvent(mgsGameInitConfigEvent: MgsGameInitConfigEvent) {
        // The API key is masked in the log.
        Logger2.i("mgs_message_mgsGameInitConfigEvent: packageName: ${mgsGameInitConfigEvent.packageName} --- gameId: ${mgsGameInitConfigEvent.gameId} --- apiKey: *** ")

        listener?.onMessage(mgsGameInitConfigEvent.packageName, mgsGameInitConfigEvent.gameId, mgsGameInitConfigEvent.apiKey)
    }
}
