package app.loader

internal object KernelVersionResolver : (PluginModule) -> String {
    override fun invoke(info: PluginModule): String {
        // With no plugin file, falls back to the fixed version string below.
        val cacheFile = info.pluginFile?.file

        return cacheFile?.let(::readLibVersion) ?: "2023-11-17.23-11-29.09-52.3_3_0"
    }
}
