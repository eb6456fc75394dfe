/*
 * Adds an asset-pack APK's resources to the loader's Resources on API R and later. It keeps one
 * ResourcesLoader per absolute file path, so later calls for the same path reuse it instead of
 * reopening the file.
 */
package app.assetpack.loader

import android.annotation.SuppressLint
import android.content.res.loader.ResourcesLoader
import android.content.res.loader.ResourcesProvider
import android.os.Build
import android.os.ParcelFileDescriptor
import androidx.annotation.RequiresApi
import app.assetpack2.AssetPackLoader2
import java.io.File

@RequiresApi(Build.VERSION_CODES.R)
internal object ResourcesLoaderHelper {
    private val loaderCache by lazy {
        hashMapOf<String, ResourcesLoader>()
    }

    @SuppressLint("BanResourcesAddAssetPath")
    fun loadResourcesFromFile(loader: AssetPackLoader2, apkFile: File) {
        val resourcesLoader: ResourcesLoader
        val absolutePath = apkFile.absolutePath
        val cache = loaderCache[absolutePath]
        if (cache != null) {
            resourcesLoader = cache
        } else {
            val newLoader = android.content.res.loader.ResourcesLoader()
            // The descriptor is opened read-only, and use closes it once
            // ResourcesProvider.loadFromApk returns.
            val provider = ParcelFileDescriptor.open(
                apkFile,
                ParcelFileDescriptor.MODE_READ_ONLY
            ).use { ResourcesProvider.loadFromApk(it) }
            newLoader.addProvider(provider)
            loaderCache[absolutePath] = newLoader
            resourcesLoader = newLoader
        }
        // Runs on every call, cache hits included.
        loader.getResources().addLoaders(resourcesLoader)
    }
}
