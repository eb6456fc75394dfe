/*
 * Returns getRecommendGamesBackup's result directly, with no DataSource2 wrapping and no
 * collector.
 */
package app.repository

import com.meta.box.data.repository.RecommendRepository

class RecommendGamesBackupFetcher(private val repository: RecommendRepository) {
    suspend fun fetch() = repository.metaApi.getRecommendGamesBackup()
}
