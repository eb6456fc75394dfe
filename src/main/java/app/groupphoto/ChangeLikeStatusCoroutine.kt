package app.groupphoto

import editor.photogroup.ChangeLikeEndCollector
import editor.photogroup.ChangeLikeStartCollector
import kotlinx.coroutines.CoroutineScope

/**
 * Sends the like or unlike request for a group photo of the detail page and collects the result.
 */
class ChangeLikeStatusCoroutine(
    private val like: Boolean,
    private val viewModel: GroupPhotoDetailViewModel,
    private val photoId: String
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val repo = viewModel.metaRepository
        if (like) {
            repo.likePhoto(photoId).collect(ChangeLikeStartCollector)
        } else {
            repo.unlikePhoto(photoId).collect(ChangeLikeEndCollector)
        }
    }
}
