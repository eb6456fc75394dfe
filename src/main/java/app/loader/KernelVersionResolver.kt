/*
 * Returns the lib version read from the module's plugin APK file, or a fixed default string when
 * the module has no APK file.
 */
package app.loader

import java.io.File

internal object KernelVersionResolver : (PluginModule) -> String {
    override fun invoke(info: PluginModule): String {
        val cacheFile = info.pluginApk?.file

        return cacheFile?.let(File::readLibVersion) ?: "2023-11-17.23-11-29.09-52.3_3_0"
    }
}
