/*
 * Logs each incoming URL under the TS-Debug tag, then returns the URL as rewritten by
 * PandoraCore's manager.
 */
package com.meta.box.function.metaverse

import app.events.PandoraCore
import logging.Logger2

object DynamicDomainResolver : (String) -> String {
    override fun invoke(originUrl: String): String {
        Logger2.apply {
            setTag("TS-Debug")
            info("onPandoraGetDynamicDomain originUrl:$originUrl")
        }

        return PandoraCore.manager.rewriteUrl(originUrl)
    }
}
