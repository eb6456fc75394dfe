package ad.control

import app.kv.MetaKVStore
import com.meta.box.function.pandora.PandoraToggle
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext

/** Frequency caps: a day's shows of all ads stop at the remote cap, and a next ad waits for the remote interval. */
@RunWith(AppTestRunner::class)
class AdFrequencyCapTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("abtest" to """{"control_all_ad_show_most_times": "2", "control_all_ad_show_interval_time": "10"}"""))
    }

    @Test
    fun dailyCapAndIntervalHold() {
        AppStart.launchAgreed()
        AppStart.until { PandoraToggle.allAdShowIntervalTime.takeIf { it == 10 && PandoraToggle.allAdShowMostTimes == 2 } }
        val counter = GlobalContext.get().get<MetaKVStore>().adCounterStore
        assertTrue(AdFrequencyControl.isAllAdShowWithinLimit())
        counter.setAdShowTotalCount(1)
        assertTrue(AdFrequencyControl.isAllAdShowWithinLimit())
        counter.setAdShowTotalCount(2)
        assertFalse(AdFrequencyControl.isAllAdShowWithinLimit())

        counter.setAllAdIntervalTimestamp(System.currentTimeMillis() - 9 * 60_000)
        assertFalse(AdFrequencyControl.isAllAdIntervalElapsed())
        counter.setAllAdIntervalTimestamp(System.currentTimeMillis() - 10 * 60_000)
        assertTrue(AdFrequencyControl.isAllAdIntervalElapsed())
    }
}
