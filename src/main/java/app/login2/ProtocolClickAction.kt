/*
 * Logs a protocol-link click of type 4 that carries info.telecom, then opens a web page from the
 * dialog with the one-key info's protocol name and protocol URL.
 */
package app.login2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.WebNavigator
import com.meta.box.data.model.OneKeyLoginInfo
import com.meta.box.ui.login.LoginAgreementDialog

internal class ProtocolClickAction(
    private val info: OneKeyLoginInfo,
    private val dialog: LoginAgreementDialog
) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(
            EventCatalog.PROTOCOL_LINK_CLICK,
            mapOf(
                "type" to 4,
                "telecom" to this.info.telecom,
            )
        )
        // The page's name and address both come from the OneKeyLoginInfo passed in at
        // construction.
        WebNavigator.openWebPage(
            dialog,
            this.info.protocolName,
            this.info.protocolUrl
        )
    }
}
