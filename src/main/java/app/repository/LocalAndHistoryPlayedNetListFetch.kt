/*
 * Fetches played games for one page; the first argument is always 1.
 */
package app.repository

import repository.GameRepository

suspend fun GameRepository.localAndHistoryPlayedNetListFetch(page: Int) = metaApi.getMyPlayedGames(1, page)
