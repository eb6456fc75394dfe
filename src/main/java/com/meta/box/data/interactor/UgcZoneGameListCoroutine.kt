package com.meta.box.data.interactor

/**
 * Feeds the repository's UGC zone results into UgcZoneGameListCollector for this interactor.
 */
internal suspend fun SolreRixInteractor.ugcZoneGameListCoroutine() {
    repository.getUgcZoneResult().collect(UgcZoneGameListCollector(this))
}
