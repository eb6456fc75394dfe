/*
 * Receives response callbacks from the Kuaishou open SDK and writes the error code, message,
 * command, transaction and platform as one info log line, with no other handling.
 */
package app.share.help

import logging.Logger2
import com.kwai.opensdk.sdk.model.base.BaseResp
import com.kwai.opensdk.sdk.openapi.IKwaiAPIEventListener

class KuaishouRespListener : IKwaiAPIEventListener {
    override fun onRespResult(resp: BaseResp) {
        Logger2.tree.info("KUAISHOU , errorCode= ${resp.errorCode}, " +
                "errorMsg=  ${resp.errorMsg}, " +
                "cmd= ${resp.command},   " +
                "transaction= ${resp.transaction}, " +
                "platform= ${resp.platform}")
    }
}
