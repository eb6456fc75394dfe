/*
 * Captures clientTime and launches the repair request in GlobalScope for each location result.
 * invoke returns at once, and the work is not tied to the caller's lifetime.
 */
package app.repair

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.location.LocationResult

class RepairConfigLambda(
    private val clientTime: Long
) : (LocationResult) -> Unit {
    override fun invoke(location: LocationResult) {
        GlobalScope.launch {
            invokeRepairConfigCoroutine(location, clientTime)
        }
    }
}
