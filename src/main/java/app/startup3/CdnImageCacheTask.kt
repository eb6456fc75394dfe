package app.startup3

import app.cdn.CdnUrls
import app.startup.StartupProject
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import kotlinx.coroutines.CoroutineScope

/**
 * Preloads the fixed CDN images of CdnUrls into the image disk cache, so later loads of them can
 * come from the cache.
 */
class CdnImageCacheTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (url in CdnUrls.imageUrls) {
            Glide.with(project.application).load(url)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .preload()
        }
    }
}
