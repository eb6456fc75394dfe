/*
 * Sends outgoing messages to the engine through the hotfix loader's setTag when MetaVerseLoader
 * reports available, and logs instead otherwise. Incoming action names are registered with
 * MWBizTemp.
 */
package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader
import app.storage2.StringTransformer
import com.meta.box.function.metaverse.biztemp.MWBizTemp
import logging.Logger2

class MWMsgCallback : StringTransformer {
    override fun transform(event: String): String? {
        val core = MetaVerseLoader
        if (core.available()) {
            // setTag hands the message to the engine's UE side (callUE)
            core.getHotfixLoader().setTag(event)
        } else Logger2.shared.log("checkcheck_ugc_protocol, onCallUE MVCore.core.available() == false")
        // transform always returns null, whether or not the message was delivered, so callers
        // never get a transformed string.
        return null
    }

    override fun handle(action: String) {
        MWBizTemp.registerProxyMWMsgAction(action)
    }
}
