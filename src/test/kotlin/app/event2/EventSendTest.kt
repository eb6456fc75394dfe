package app.event2

import app.analytics.EventCatalog
import com.meta.box.testing.AppStart
import com.meta.box.testing.AppTestRunner
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith

/** The event sender: an event the app tracks at start (main process start, on the protocol's acceptance) reaches the backend with its kind and parameters. */
@RunWith(AppTestRunner::class)
class EventSendTest {
    companion object {
        @JvmStatic
        @BeforeClass
        fun host() = AppStart.startHost()
    }

    @Test
    fun startEventReachesTheBackendWithItsParameters() {
        AppStart.launchAgreed()
        val kind = EventCatalog.MAIN_PROCESS_START.kind
        val event = AppStart.until { AppStart.server!!.events.firstOrNull { it.get("pd_kind")?.asString == kind } }
        assertEquals("com.meta.box", event.get("processName").asString)
    }
}
