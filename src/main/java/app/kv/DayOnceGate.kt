/*
 * Answers, per key, whether this is the first call on the current calendar day, storing the time
 * of each first call under a prefixed key.
 */
package app.kv

import com.tencent.mmkv.MMKV
import java.util.Calendar

class DayOnceGate(private val mmKV: MMKV) {

    fun isFirstToday(key: String): Boolean {
        val realKey = "day_once_by_timestamp_${key}"
        val lastRtTime = mmKV.getLong(realKey, 0L)
        // A missing entry counts as the first call ever.
        if (lastRtTime == 0L) {
            mmKV.putLong(realKey, System.currentTimeMillis())
            return true
        }
        // Compares year, month and day in the default time zone. Example: a last call at 23:59 and
        // now 00:01 the next day returns true.
        val now = Calendar.getInstance()
        val spNow = Calendar.getInstance()
        spNow.timeInMillis = lastRtTime
        if (now[Calendar.YEAR] != spNow[Calendar.YEAR]) {
            mmKV.putLong(realKey, System.currentTimeMillis())
            return true
        }
        if (now[Calendar.MONTH] != spNow[Calendar.MONTH]) {
            mmKV.putLong(realKey, System.currentTimeMillis())
            return true
        }
        if (now[Calendar.DAY_OF_MONTH] != spNow[Calendar.DAY_OF_MONTH]) {
            mmKV.putLong(realKey, System.currentTimeMillis())
            return true
        }
        return false
    }


}
