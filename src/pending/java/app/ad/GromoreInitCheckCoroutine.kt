/*
 * Waits four seconds, then logs whether the given plugin reports itself installed.
 */
package app.ad

import com.bytedance.pangle.plugin.Plugin
import kotlinx.coroutines.delay
import logging.Logger2

suspend fun logGromorePluginStateAfterDelay(plugin: Plugin) {
    delay(4000L)
    Logger2.instance.debug("anxintag toutiao plugin isInstalled:${plugin.isInstalled}")
}
