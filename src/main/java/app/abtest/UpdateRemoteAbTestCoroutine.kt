/*
 * Sends the vid set to the backend through api.joinGroup, making up to three attempts one second
 * apart and stopping at the first true result.
 */
package app.abtest

import app.pandora.Log2
import kotlinx.coroutines.delay

internal suspend fun ABTestManager.updateRemoteAbTestConfig(vidSet: Set<String>) {
    val tempCommonParams = commonParams ?: return
    // Vids are parsed to Int once, before the loop. A non-numeric vid throws here and ends the
    // coroutine.
    val commonParams = tempCommonParams.createCommonParams().apply { realPut("pd_ab_vid_list", vidSet.map { it.toInt() }) }
    for (i in 0..2) {
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "update remote abtest:$vidSet")
        }
        val bo = api?.joinGroup(commonParams.toJsonObj())
        if (Log2.isDebug) {
            Log2.logger.d(Log2.TAG, "update remote abtest result:$bo")
        }
        // A null or false result counts as a failure.
        if (bo == true) {
            return
        }
        delay(1000)
    }
}
