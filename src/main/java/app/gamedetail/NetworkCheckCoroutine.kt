package app.gamedetail

// Any failure during the check counts as no network.
internal suspend fun NetworkCheckCoroutine(fragment: BaseGameDetailFragment) = runCatching {
    // Lazy initialisation of the service also falls under the catch.
    fragment.trackerServiceLazy.value.checkNetwork()
}.getOrDefault(false)
