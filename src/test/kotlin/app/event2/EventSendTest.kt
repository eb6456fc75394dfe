package app.event2

import app.analytics.EventCatalog
import com.meta.verse.lib.MVConstant
import com.meta.verse.lib.MetaVerseCore
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/**
 * The event sender: an event the app tracks at start (main process start, on the protocol's acceptance) reaches the backend
 * with its kind and parameters, and a request a game reports as slower than the monitor's threshold (600 ms) reaches it as a
 * response time (each monitor event sent at once, by the SDK config's monitor strategy).
 */
@RunWith(AppTestRunner::class)
class EventSendTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost(mapOf("pandora" to """{"monitor": {"started_upload_count": 100}}"""))
    }

    @Test
    fun startEventReachesTheBackendWithItsParameters() {
        AppStart.launchAgreed()
        val kind = EventCatalog.MAIN_PROCESS_START.kind
        val event = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == kind } }
        assertEquals("com.meta.box", event.get("processName").asString)

        MetaVerseCore.callOut(MVConstant.OUT_PANDORA_MONITOR_REQUEST_FINISH, listOf("http://game.example/api", "200", "1000"))
        val slow = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("url")?.asString == "http://game.example/api" } }
        assertEquals("pandora_http_response_time" to 1000L, slow.get("pd_kind").asString to slow.get("time").asLong)
    }
}
