package app.startup3

import app.kv.MetaKVStore
import app.lifecycle5.MetaVerseLoader
import app.startup.StartupProject
import hotfix.PluginGlobals
import org.koin.core.context.GlobalContext

/**
 * Starts the metaverse engine in this process (the main process starts it lazily, see
 * MetaVerseLoader.initialize).
 */
class MetaVerseInitTask(private val project: StartupProject) : () -> Unit {
    override fun invoke() {
        MetaVerseLoader.initialize(metaVerseInitParams())
    }
}

/**
 * What the engine starts with: the update host and room server the developer screen may have
 * switched, and the ABI metaVerseCore found. The host registers BsPatchApplier, so it takes
 * incremental updates.
 */
fun metaVerseInitParams(): MetaVerseLoader.InitParams {
    val serverConfig = GlobalContext.get().get<MetaKVStore>().serverConfigStore
    return MetaVerseLoader.InitParams(
        debugMode = PluginGlobals.debugMode,
        coreHotfixUrl = serverConfig.coreHotfixUrl,
        verseRoomUrl = serverConfig.verseRoomUrl,
        hotfixFileExt = "",
        abi = PluginGlobals.hostName,
        supportPatch = true,
    )
}
