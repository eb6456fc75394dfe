/*
 * Static helpers for real-name flows: fetching app strings, lazily resolving the account
 * interactor from Koin, showing the real-name game dialog, and showing recharge tips while logging
 * purchase errors.
 */
package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.annotation.StringRes
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.data.model.realname.RealNameDisplayBean
import com.meta.box.function.metaverse.KoinHolder

object RealNameUtils {

    @JvmStatic
    fun getStringFromApp(@StringRes ids: Int): String {
        return RealNameWindows.application.getString(ids)
    }

    /**
     * Resolved on first access; this throws IllegalStateException if Koin has not been started by
     * then.
     */
    val repositoryLazy = lazy { KoinHolder.koinApplication?.koin?.get<AccountInteractor>() ?: error("KoinApplication has not been started") }

    /**
     * Shows the real-name dialog for a payment the backend refused until real name is done (code
     * 22300).
     */
    @JvmStatic
    fun showRealNameDialog(bean: RealNameDisplayBean) {
        RealNameGameDialog(bean, null).show()
    }

    @JvmStatic
    fun trackPurchaseError(price: Long, errorMessage: String, source: String) {
        RechargeTipsDialog(errorMessage, source, price).show()
        // Tracked as event type 2 with source and price, after the tips dialog is shown.
        EventTracker.trackWithMap(EventCatalog.PURCHASE_ERROR_TRACK, mapOf("type" to 2, "source" to source, "price" to price))
    }
}
