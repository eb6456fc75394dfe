/*
 * Feeds the game-info flow for one fixed id into ArchivedGameInfoCollector.
 */
package com.meta.box.data.interactor

internal suspend fun ArchiveInteractor.archivedGameInfoCoroutine() {
    metaRepository.getGameInfoByIdFlow(77793L).collect(ArchivedGameInfoCollector(this))
}
