package com.meta.box.function.metaverse

import app.lifecycle5.MetaVerseLoader
import app.storage2.StringTransformer
import com.meta.box.function.metaverse.biztemp.MWBizTemp
import logging.Logger2

class MWMsgCallback : StringTransformer {
    override fun transform(event: String): String? {
        val core = MetaVerseLoader
        if (core.delegate.available()) {
            core.hotfixLoader.callUE(event)
        } else Logger2.shared.log("checkcheck_ugc_protocol, onCallUE MVCore.core.available() == false")
        return null
    }

    override fun handle(action: String) {
        MWBizTemp.registerProxyMWMsgAction(action)
    }
}
