/*
 * Receives configuration changes and acts only on real orientation changes. When the stored
 * orientation differs, it updates the repository's orientationState and sends an
 * ORIENTATION_CHANGED bridge message, coding portrait as 1 and every other orientation as 2.
 */
package com.meta.box.function.metaverse

import android.content.res.Configuration
import androidx.core.util.Consumer
import bridge.BridgeMessageSender
import app.protocol.BridgeProtocols
import com.meta.biz.ugc.model.OrientationChangedMsg
import logging.Logger2

class OrientationChangeConsumer(private val controller: AttentionRepository) : Consumer<Configuration> {
    override fun accept(config: Configuration) {
        val orientationState = controller.orientationState

        // A null stored value makes compareTo null, which is not 0, so the first call always
        // notifies.
        if (orientationState.value?.compareTo(config.orientation) != 0) {
            orientationState.value = config.orientation
            Logger2.info("MWGameOrientationController orientation changed ${config.orientation}")
            // 通知外部
            val message2 = OrientationChangedMsg(
                orientation = if (config.orientation == Configuration.ORIENTATION_PORTRAIT) 1 else 2
            )
            BridgeMessageSender.send(BridgeProtocols.ORIENTATION_CHANGED, message2)
        }
    }
}
