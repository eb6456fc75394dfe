package app.startup3

import app.startup.StartupProject
import com.bumptech.glide.Glide
import kotlinx.coroutines.CoroutineScope

/**
 * Fetches into the image disk cache the CDN pictures of the dialogs start-up may bring up (the
 * update dialogs and the real-name dialog), so they show at once.
 */
class CdnImageCacheTask(private val project: StartupProject) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (url in START_DIALOG_IMAGES) {
            Glide.with(project.application).downloadOnly().load(url).submit()
        }
    }

    private companion object {
        val START_DIALOG_IMAGES = listOf(
            "https://cdn.example/1622792897567_312.png",
            "https://cdn.example/1653985577328_011.png",
        )
    }
}
