package app.assetpack

import app.download.DownloadManager2
import app.assetpack2.AssetPackLoader2
import java.io.File

object PreloadRegistry {

    interface Listener2 {
        fun onLoaded(packName: String)
    }

    val preloadMap by lazy {
        HashMap<String, AssetPackLoader2>()
    }

    val pendingList by lazy {
        ArrayList<AssetPackLoader2>()
    }

    public var initialized: Boolean = false

    public val listeners = HashSet<Listener2>()

    public var activeLoader: DownloadManager2? = null
    public var enabled = true

    public var cacheDir: File? = null

    /**
     * Folder the "titan" pack's so files are unpacked into (its one reader,
     * PcdnStartListener, reads it once "titan" has loaded and hands it to each PCDN supplier).
     */
    val SO_LIB_DIR: File
        get() = preloadMap["titan"]!!.getAssetPackDir()

    /**
     * 返回已登记的 loader 是否已加载该 pack；未登记时返回 false。
     */
    public fun onLoaded2(packName: String?): Boolean {
        // A null or unregistered packName returns false. Otherwise the result is whatever
        // loadFromAssets(null) reports.
        val loader = preloadMap[packName]

        if (loader != null) {
            val ok = loader.loadFromAssets(null)

            if (!ok)
                return false

            return true

        }

        return false
    }

    /**
     * 若 pack 尚未加载则先标记再重新检查；未登记时返回 false。
     */
    public fun ensureReady(packName: String?): Boolean {
        // Unregistered names return false without marking anything.
        val loader = preloadMap[packName]

        if (loader != null) {
            val ok = loader.loadFromAssets(null)

            if (ok) return true

            // Valid or not, a failed first load marks the loader loaded and returns a second
            // loadFromAssets check.
            if (loader.isAssetPackValid()) {
                AssetPackLoader2.markLoaded(loader)
                return loader.loadFromAssets(null)
            }

            AssetPackLoader2.markLoaded(loader)
            return loader.loadFromAssets(null)
        }

        return false
    }
}
