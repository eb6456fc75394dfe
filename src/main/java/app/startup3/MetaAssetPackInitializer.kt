/*
 * Builds asset pack loaders once per process. It marks PreloadRegistry enabled only in the main
 * process, then sets a private cache directory and a shared DownloadManager2 backed by OkHttp.
 * Next it builds one loader per pack from the parallel arrays in AssetPacksAndChannel and records
 * each loader in both pendingList and preloadMap. Loaders with trigger on-app-start are then
 * marked loaded, and initialized is set last.
 */
package app.startup3

import android.content.Context
import app.assetpack.PreloadRegistry
import app.assetpack.loader.AssetDestinationInfo
import app.assetpack.model.AssetInfo
import app.download.DownloadManager2
import app.download2.OkHttpDownloader
import app.startup.StartupProject
import app.assetpack2.AssetPackLoader
import app.assetpack2.AssetPackLoader2
import assetpack.AssetPackLoader3
import com.google.gson.internal.AssetPacksAndChannel
import timber.log.Timber

class MetaAssetPackInitializer(private val hostContext:StartupProject) : () -> Unit {
    override fun invoke() {
        val initializer = PreloadRegistry
        val app = hostContext.application
        val isHost = hostContext.isMainProcess()
        val okHttpDownloader = OkHttpDownloader()
        // Only the return is guarded by this if. The statements that follow run whenever
        // initialized is false.
        if(PreloadRegistry.initialized)
            return
            // Non-main processes still build loaders, but each one receives enabled set to false.
            PreloadRegistry.enabled = isHost
            // getDir creates the directory if it is missing.
            val directory = app.getDir("meta_assets_pack", Context.MODE_PRIVATE)
            PreloadRegistry.cacheDir = directory
            PreloadRegistry.activeLoader = DownloadManager2(app, okHttpDownloader, directory)
        // Pack definitions are stored as parallel arrays, one entry per pack
        for (index in 0..<3) {
            // toList turns the lib path, lib name and channel arrays into new lists for AssetInfo.
            // Any array with fewer than three entries makes the loop throw
            // ArrayIndexOutOfBoundsException.
            val preloadConfig = AssetInfo(
                AssetPacksAndChannel.pluginNames[index],
                AssetPacksAndChannel.pluginLoadTimings[index],
                AssetPacksAndChannel.pluginPriorities[index],
                AssetPacksAndChannel.pluginIds[index],
                AssetPacksAndChannel.pluginPackages[index],
                AssetPacksAndChannel.pluginExtras[index],
                AssetPacksAndChannel.pluginVersions[index],
                AssetPacksAndChannel.pluginLibPaths[index].toList(),
                AssetPacksAndChannel.pluginLibNames[index].toList(),
                AssetPacksAndChannel.pluginTypes[index],
                AssetPacksAndChannel.pluginChannels[index].toList()
            )
            // A pluginTypes value of 1 selects AssetPackLoader3; any other value uses AssetPackLoader.
            val packLoader = if (AssetPacksAndChannel.pluginTypes[index] == 1) {
                // The !! assertions hold because cacheDir and activeLoader are assigned before the
                // loop starts.
                AssetPackLoader3(
                    preloadConfig,
                    app,
                    PreloadRegistry.cacheDir!!,
                    PreloadRegistry.activeLoader!!,
                    PreloadRegistry.enabled
                )
            } else {
                AssetPackLoader(
                    preloadConfig,
                    app,
                    PreloadRegistry.cacheDir!!,
                    PreloadRegistry.activeLoader!!,
                    PreloadRegistry.enabled
                )
            }
            PreloadRegistry.pendingList.add(packLoader)
            // A repeated pluginNames value replaces the earlier map entry, while pendingList keeps both
            // loaders.
            PreloadRegistry.preloadMap.put(AssetPacksAndChannel.pluginNames[index], packLoader)
            Timber.d("MetaAssetPack init pack($index) $preloadConfig")
        }
        val filteredList = mutableListOf<AssetPackLoader2>()
        for (element in PreloadRegistry.pendingList) {
            if (element.config.trigger == "on-app-start") {
                filteredList.add(element)
            }
        }
        // Every loader here passed the on-app-start filter, so each one is handed to
        // AssetPackLoader2.markLoaded.
        for (assetPackLoader2 in filteredList) {
            when (assetPackLoader2.config.trigger) {
                "on-app-start" -> AssetPackLoader2.markLoaded(assetPackLoader2)
                "on-use" -> assetPackLoader2.internalLoad(
                    AssetDestinationInfo.DOWNLOADED,
                    true
                )

                else -> assetPackLoader2.internalLoad(AssetDestinationInfo.INIT, true)
            }
        }
        // The flag is set only after the loop, so an exception partway through leaves it false. A
        // later call then repeats setup and adds more loaders to pendingList.
        PreloadRegistry.initialized = true
    }
}
