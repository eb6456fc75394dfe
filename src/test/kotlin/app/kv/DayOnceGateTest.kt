package app.kv

import android.app.Application
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The once-a-day gate behind daily prompts and ad counters (MetaKVStore.dayOnceGate). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DayOnceGateTest {
    @Test
    fun opensOncePerDayAndPerKeyAgainTheNextDay() {
        MMKV.initialize(RuntimeEnvironment.getApplication())
        val mmkv = MMKV.mmkvWithID("day_once")
        val gate = DayOnceGate(mmkv)
        assertTrue(gate.isFirstToday("popup"))
        assertFalse(gate.isFirstToday("popup"))
        assertTrue(gate.isFirstToday("other"))
        mmkv.putLong("day_once_by_timestamp_popup", System.currentTimeMillis() - 24 * 3600 * 1000L)
        assertTrue(DayOnceGate(MMKV.mmkvWithID("day_once")).isFirstToday("popup"))
    }
}
