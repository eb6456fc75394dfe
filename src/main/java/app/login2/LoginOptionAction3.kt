/*
 * Logs a protocol-link click with type 3 and opens the H5 page that H5PageConfigInteractor returns
 * for item 6.
 */
package app.login2

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.navigation.WebNavigator
import com.meta.box.ui.login.LoginAgreementDialog
import com.meta.box.data.interactor.H5PageConfigInteractor
import org.koin.android.ext.android.get

internal class LoginOptionAction3(private val dialog: LoginAgreementDialog) : () -> Unit {
    override fun invoke() {
        EventTracker.trackWithMap(EventCatalog.PROTOCOL_LINK_CLICK, mapOf("type" to 3))
        // The interactor is resolved from Koin through the dialog on each click.
        WebNavigator.openH5Page(this.dialog, this.dialog.get<H5PageConfigInteractor>().getItem(6L))
    }
}
