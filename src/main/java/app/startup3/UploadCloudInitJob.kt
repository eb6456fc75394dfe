package app.startup3

import app.zenvadex.CloudArchivingUtil
import kotlinx.coroutines.CoroutineScope

/**
 * Reads the cloud archive settings before any cloud upload.
 */
class UploadCloudInitJob : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        CloudArchivingUtil.init()
    }
}
