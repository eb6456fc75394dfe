/*
 * Checks whether an asset pack's file is bundled in a fixed folder of the app assets, and gives
 * the base loader the application's AssetManager, Resources and pack directory. loadFromAssets
 * answers the presence question. The load callbacks keep a weak reference to the AssetManager
 * after a LOADED success and drop it after a LOADED failure; here that reference is only read for
 * logging.
 */
package app.assetpack2

import android.app.Application
import android.content.res.AssetManager
import android.content.res.Resources
import app.assetpack.model.AssetInfo
import app.download.DownloadManager2
import java.io.File
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger
import logging.Logger2
import app.assetpack.loader.AssetDestinationInfo

/**
 * 资源包加载器
 */
internal class AssetPackLoader(
    config: AssetInfo,
    application: Application,
    assetPackDir: File,
    downloader: DownloadManager2,
    shouldPrepare: Boolean
) : AssetPackLoader2(config, application, assetPackDir, downloader, shouldPrepare) {

    private val pendingCount = AtomicInteger(0)
    private var assetsRef: WeakReference<AssetManager?>? = null
    override fun loadFromAssets(resourceManager: AssetManager?): Boolean {
        val config = config
        // A null argument falls back to the application's AssetManager, which is what
        // LoaderHandler relies on when it passes null to recheck a LOADED pack.
        val assetManager = resourceManager ?: getAssetManager()
        // An exception while listing is caught and, through getOrDefault, reported as not loaded;
        // a null listing also counts as not loaded.
        val isLoaded = runCatching {
            val assets = assetManager.list("MetaAssetPack")
            if (assets != null) {
                assets.contains(config.fileName())
            } else {
                false
            }
        }
        val loaded = isLoaded.getOrDefault(false)
        Logger2.d("AssetPack Loader %s isLoaded:%s, assetsRef:%s", config.name, loaded, assetsRef?.get())
        return loaded
    }

    override fun onLoadSucceed(dest: AssetDestinationInfo) {
        if (dest == AssetDestinationInfo.LOADED) {
            // Only a LOADED destination touches assetsRef; every other destination goes straight
            // to the superclass.
            assetsRef = WeakReference(getAssetManager())
        }
        super.onLoadSucceed(dest)
    }

    override fun onLoadFailed(dest: AssetDestinationInfo, errorType: String, errorMsg: String) {
        if (dest == AssetDestinationInfo.LOADED) {
            assetsRef = null
        }
        super.onLoadFailed(dest, errorType, errorMsg)
    }

    override fun getAssetPackDir(): File {
        return assetPackDir
    }

    override fun getAssetManager(): AssetManager {
        pendingCount.incrementAndGet()
        val assets = application.assets
        pendingCount.decrementAndGet()
        return assets
    }

    override fun getResources(): Resources {
        pendingCount.incrementAndGet()
        val resources: Resources = application.resources
        pendingCount.decrementAndGet()
        return resources
    }
}
