package app.ugc.detail

/**
 * Coroutine that fetches the feature ban status and forwards every result.
 */
suspend fun fetchFeatureBanStatus(viewModel: UgcDetailViewModel) {
    // Suspends until the flow completes; each emitted result triggers one shareCallback dispatch.
    viewModel.metaRepository.getFeatureBanStatus().collect(FeatureBanStatusCollector(viewModel))
}
