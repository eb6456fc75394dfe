package assetpack

import android.app.Application
import android.content.res.AssetManager
import app.assetpack.model.AssetInfo
import app.assetpack2.ApkFileProvider
import app.assetpack2.AssetPackLoader2
import app.download.DownloadManager2
import java.io.File

/**
 * Loader of a pack of native libraries (deliveryType 1): the downloaded pack is unzipped into its
 * own directory (assetPackDir/version) by SoInstallLoadState instead of being added to the assets.
 */
class AssetPackLoader3(
    config: AssetInfo,
    application: Application,
    assetPackDir: File,
    downloader: DownloadManager2,
    shouldPrepare: Boolean
) : AssetPackLoader2(config, application, assetPackDir, downloader, shouldPrepare) {

    /** Where the libraries are unzipped; unzipping wipes it first, so it is not the download's directory. */
    override fun getAssetPackDir(): File = ApkFileProvider(this, config).invoke()

    /** The pack counts as loaded once every one of its files has been unzipped. */
    override fun loadFromAssets(assetManager: AssetManager?): Boolean {
        val dir = getAssetPackDir()
        return config.fileNames.isNotEmpty() && config.fileNames.all { File(dir, it).isFile }
    }
}
