/*
 * Waits four seconds, then logs a field value read by reflection from the given PM.
 */
package app.ad

import com.qq.e.comm.managers.plugin.PM
import kotlinx.coroutines.delay
import logging.Logger2
import java.lang.reflect.Field

suspend fun logTencentPluginStateAfterDelay(field: Field, pm: PM) {
    delay(4000L)
    Logger2.instance.debug("anxintag tencent ad after PM.f:${field[pm]}")
}
