/*
 * Logs the given URL under the TS-Debug tag, then passes it to PandoraCore.checkDynamicDomain.
 */
package com.meta.box.function.metaverse

import app.events.PandoraCore
import timber.log.Timber

object DynamicDomainLogger : (String) -> Unit {
    override fun invoke(originUrl: String) {
        Timber.tag("TS-Debug").d("onPandoraCheckDynamicDomain originUrl:$originUrl")
        PandoraCore.checkDynamicDomain(originUrl)
    }
}
