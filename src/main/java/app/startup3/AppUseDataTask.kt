package app.startup3

import app.kv.MetaKVStore
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import org.koin.core.context.GlobalContext

/**
 * Counts this launch, and the days the app has been used on (the first launch of a day counts
 * one more day and marks it a new day).
 */
object AppUseDataTask : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val kv = GlobalContext.get().get<MetaKVStore>().localKvStore
        kv.appOpenTimes = kv.appOpenTimes + 1
        val today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR)
        val isNewDay = kv.logInDays != today
        kv.isNewDay = isNewDay
        if (isNewDay) {
            kv.logInDays = today
            kv.appUseDays = kv.appUseDays + 1
        }
    }
}
