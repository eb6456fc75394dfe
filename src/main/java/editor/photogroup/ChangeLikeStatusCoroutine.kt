package editor.photogroup

/**
 * Sends the like or unlike request for a photo and collects the result.
 *
 * @param like     true = like, false = unlike.
 * @param photoId  The photo to like/unlike.
 */
suspend fun GroupPhotoViewModel.changeLikeStatusCoroutine(
    like: Boolean,
    photoId: String
) {
    val repo = this.metaRepository
    if (like) {
        // This suspends until the flow completes. The outcome stays in the collector and nothing
        // here updates the UI.
        repo.likePhoto(photoId).collect(ChangeLikeStartCollector)
    } else {
        repo.unlikePhoto(photoId).collect(ChangeLikeEndCollector)
    }
}
