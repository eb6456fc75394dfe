/*
 * Ignores the result code it receives and always opens the logoff time-count screen with source
 * OTHER.
 */
package app.logoff

import app.navigation.LoginNav
import com.meta.box.data.model.LoginSource
import com.meta.box.ui.logoff.LogoffPhoneCodeFragment

class LogoffSourceHandler(private val fragment: LogoffPhoneCodeFragment) : (Int) -> Unit {
    override fun invoke(resultCode: Int) { LoginNav.openLogoffTimeCount(fragment, LoginSource.OTHER) }
}
