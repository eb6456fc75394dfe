/*
 * Reads the engine's version, empty when null, logs it, stores it in MMKV under
 * KEY_VIRTUAL_CORE_VERSION and caches it in AppRuntime.
 */
package app.delegate

import core.client.MetaCore
import logging.Logger2

/**
 * 保存版本号
 */
internal class SaveVersionAction(runner: AppRuntime) : () -> Unit {
    override fun invoke() {
        saveVersion()
    }

    private fun saveVersion() {
        val ver = MetaCore.get().version() ?: ""
        Logger2.write("save version $ver")
        AppRuntime.instance.getPreferences().putString("KEY_VIRTUAL_CORE_VERSION", ver)
        AppRuntime.instance.recordVersion(ver)
    }
}
