package compliance

import app.marketing.collectEligibleKeys
import app.marketing2.MarketingDispatcher
import com.meta.box.data.model.marketingarea.MarketingEvent
import com.meta.box.function.marketingarea.db.MarketingInfoDBImpl
import com.meta.box.util.GsonUtil

/**
 * Reads the stored marketing-area configs (keys in ComplianceConfigKeys): whether a key is hit,
 * its status and its params.
 */
object MarketingHelper {

    /**
     * The stored isHit of the key, or -1 when nothing is stored for it.
     */
    fun getStatus(key: String): Int {
        return MarketingInfoDBImpl.findByKey(key)?.isHit ?: -1
    }

    /**
     * True only when the key is stored with isHit 1.
     */
    fun isActive(key: String): Boolean {
        return MarketingInfoDBImpl.findByKey(key)?.isOperate() == true
    }

    fun isEnabled(key: String): Boolean {
        return isActive(key)
    }

    /**
     * Back from a game in the app: asks again for the configs whose game-to-app request is due.
     */
    suspend fun onGame2App() {
        val keys = collectEligibleKeys(MarketingEvent.GAME_TO_APP)
        MarketingDispatcher.dispatch(keys, MarketingEvent.GAME_TO_APP, false)
    }

    /**
     * The value named name in the key's params (a JSON object of strings), or "" when absent.
     */
    fun getParam(key: String, name: String): String {
        val params = MarketingInfoDBImpl.findByKey(key)?.params
        if (params.isNullOrEmpty()) return ""
        return GsonUtil.getStringByKey(name, params) ?: ""
    }
}
