package app.repository

import kotlinx.coroutines.delay
import timber.log.Timber

class DemoCounterJob(
    private val source: PeriodicRefresher
) {
    // Publishes 0..19 to the refresh signal, one value every five seconds.
    suspend fun run() {
        for (i in 0 until 20) {
            // Each write waits first, so 0 arrives after five seconds, 19 after 100.
            delay(5000L)
            source.refreshSignal.value = i
            Timber.d("demodebug try emit $i ${System.currentTimeMillis()}")
        }
    }
}
