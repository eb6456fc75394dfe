/*
 * Picks which marketing keys are due for a lock-area event and seeds default records for
 * configured keys. savePendingMarketingData writes info rows with timestamp -1 and APP_START event
 * rows. collectEligibleKeys later treats those rows as never requested, because their timestamp is
 * not positive. The two pending lists are module-level state that is cleared and refilled on every
 * save.
 */
package app.marketing

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.kv.MetaKVStore
import com.meta.box.data.model.marketingarea.MarketingEvent
import com.meta.box.data.model.marketingarea.MarketingEventEntity
import com.meta.box.data.model.marketingarea.MarketingInfoEntity
import com.meta.box.function.marketingarea.db.MarketingEventDBImpl
import com.meta.box.function.marketingarea.db.MarketingInfoDBImpl
import compliance.ComplianceConfigKeys
import java.util.Calendar
import org.koin.core.context.GlobalContext

private val kvStoreLazy by lazy { GlobalContext.get().get<MetaKVStore>() }

fun collectEligibleKeys(lockEvent: MarketingEvent): List<String> {
    val isTodayFristLaunch = kvStoreLazy.gameStore.mmkv.getBoolean("lockarea_is_today_first_launch", true)
    val allEvent = MarketingEventDBImpl.findByEvent(lockEvent.value)
    if (allEvent.isEmpty()) {
        return emptyList()
    }

    val matchedKeys = mutableListOf<String>()
    allEvent.forEach { item ->
        MarketingInfoDBImpl.findByKey(item.key)?.also { infoItem ->
            val current = Calendar.getInstance().timeInMillis
            // A key qualifies when the stored flag is true, when it was never requested, or when
            // its cooldown has passed. For example, a last request at 1000 with cd 500 makes it
            // eligible from 1500 on. Events whose key has no info row are skipped.
            if (isTodayFristLaunch || infoItem.lastRequestTimestamp <= 0 || current >= infoItem.lastRequestTimestamp + item.cd) {
                matchedKeys.add(item.key)
            }
        }
    }
    EventTracker.trackEvent(
        EventCatalog.LOCK_AREA_RESULT,
        "event" to lockEvent.value,
        "key" to matchedKeys.toString(),
        "result" to matchedKeys.isNotEmpty()
    )
    return matchedKeys
}

private val pendingInfoEntities = arrayListOf<MarketingInfoEntity>()
private val pendingEventEntities = arrayListOf<MarketingEventEntity>()

fun savePendingMarketingData() {
    // Returns without touching either database when the config list is null or empty.
    val configKeys: List<String> = ComplianceConfigKeys.configKeys.takeIf { !it.isNullOrEmpty() } ?: return
    pendingInfoEntities.clear()
    pendingEventEntities.clear()
    configKeys.forEach { key ->
        val infoItem = MarketingInfoDBImpl.findByKey(key)
        if (infoItem != null && infoItem.lastRequestTimestamp > 0) return@forEach

        pendingInfoEntities.add(MarketingInfoEntity(key, MarketingInfoEntity.OPERATE_DEFAULT, "", -1))
        pendingEventEntities.add(MarketingEventEntity(key, MarketingEvent.APP_START.value, -1))
    }

    MarketingInfoDBImpl.saveInfos(pendingInfoEntities)
    MarketingEventDBImpl.saveEvents(pendingEventEntities)
}
