/*
 * Opens login with the VISITOR_DIALOG source and no callback.
 */
package realname

import com.meta.box.data.model.LoginSource

internal object VisitorLoginAction : Function0<Unit> {
    override fun invoke() {
        RealNameWindows.jumpToLogin(LoginSource.VISITOR_DIALOG, null)
    }
}
