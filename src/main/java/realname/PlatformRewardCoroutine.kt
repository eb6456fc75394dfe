package realname

/**
 * Collects the platform reward flow into PlatformRewardCollector, and skips the fetch entirely
 * when isLoggedIn returns true.
 */
suspend fun collectPlatformReward(viewModel: RealNameViewModel) {
    if (viewModel.isLoggedIn()) return
    
    viewModel.repository
        .getRealNamePlatformReward()
        .collect(PlatformRewardCollector(viewModel))
}
