/*
 * Returns true when a config should not be shown: jump type 8 while the interactor is disabled, or
 * any config whose canShow() is false.
 */
package app.repository

import com.meta.box.data.interactor.RalviLiaInteractor
import com.meta.box.data.model.RalroVikConfig
import org.koin.core.context.GlobalContext

object RalroVikShowCheck : (RalroVikConfig) -> Boolean {

    override fun invoke(config: RalroVikConfig): Boolean {
        val jumpType = config.jumpType
        // Jump type 8 is hidden while the interactor reports it unavailable
        if (jumpType != null && jumpType == 8) {
            // The interactor comes from Koin's global container on each call, so Koin must be
            // started first.
            if (!GlobalContext.get().get<RalviLiaInteractor>().isEnabled()) {
                return true
            }
        }
        return !config.canShow()
    }
}
