/*
 * Likes or unlikes the current detail through the repository and hands the results to
 * LikeResultCollector; without detail data nothing happens.
 */
package app.ugc.detail

internal suspend fun ugcLikeCoroutine(viewModel: UgcDetailViewModel, type: Int) {
    viewModel.detailLiveData.value?.let { info ->
        val id = info.id.toString()
        // Type 2 repeats the current state and any other type toggles it, so likeIt false becomes
        // a like.
        val shouldLike = when (type) {
            2 -> info.likeIt
            else -> !info.likeIt
        }
        val flow = if (shouldLike) {
            viewModel.metaRepository.likeUgc(id)
        } else {
            viewModel.metaRepository.unlikeUgc(id)
        }
        flow.collect(LikeResultCollector(type, info, shouldLike, viewModel))
    }
}
