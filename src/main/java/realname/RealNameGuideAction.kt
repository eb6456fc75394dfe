/*
 * Guide action of the real-name prompt: opens login with the REAL_NAME_GUIDE source, passing the
 * callback on. It then clears the last stored real name and tracks the click.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.gametime.DallaVelListener
import com.meta.box.data.model.LoginSource

internal class RealNameGuideAction(
    private val callback: DallaVelListener?,
) : Function0<Unit> {
    override fun invoke() {
        RealNameWindows.jumpToLogin(LoginSource.REAL_NAME_GUIDE, callback)
        RealNameWindows.clearLastRealName()
        EventTracker.trackEvent(EventCatalog.REAL_NAME_GUIDE_CLICK)
    }
}
