package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.gametime.DallaVelListener
import com.meta.box.data.model.realname.RealNameDisplayBean

internal class RealNameDisplayAction(
    private val bean: RealNameDisplayBean,
    private val callback: DallaVelListener?,
) : Function0<Unit> {
    override fun invoke() {
        // Each click creates a new RealNameGameDialog; the click is tracked after it is shown.
        RealNameGameDialog(bean, callback).show()
        EventTracker.trackEvent(EventCatalog.REAL_NAME_DISPLAY_CLICK)
    }
}
