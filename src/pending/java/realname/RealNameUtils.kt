package realname

import app.analytics.EventCatalog
import app.analytics.EventTracker
import androidx.annotation.StringRes
import com.meta.box.data.interactor.AccountInteractor
import com.meta.box.function.metaverse.KoinHolder

object RealNameUtils {

    @JvmStatic
    fun getStringFromApp(@StringRes ids: Int): String {
        return RealNameWindows.application.getString(ids)
    }

    /**
     * Resolved on first access; throws if Koin has not been started by then.
     */
    val repositoryLazy = lazy { KoinHolder.koinApplication?.koin?.get<AccountInteractor>() ?: error("KoinApplication has not been started") }

    @JvmStatic
    fun trackPurchaseError(price: Long, errorMessage: String, source: String) {
        // The dialog is shown before tracking, and the event always reports type 2.
        RechargeTipsDialog(errorMessage, source, price).show()
        EventTracker.trackWithMap(EventCatalog.PURCHASE_ERROR_TRACK, mapOf("type" to 2, "source" to source, "price" to price))
    }
}
