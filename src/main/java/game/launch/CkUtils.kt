package game.launch

import kotlinx.coroutines.delay

object CkUtils {

    /**
     * Checks condition every interval ms until it holds or timeoutMS has passed; true when it held.
     * A check that throws counts as not holding.
     */
    suspend fun tryWaite(timeoutMS: Long, interval: Long, condition: () -> Boolean): Boolean {
        var waited = 0L
        while (true) {
            if (runCatching(condition).getOrDefault(false)) return true
            if (waited >= timeoutMS) return false
            delay(interval)
            waited += interval
        }
    }
}
