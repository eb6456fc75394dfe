/*
 * Fetches the my-games list, refreshes matching local rows inside one Room transaction, then emits
 * a DataResult holding just the list. The emit comes after the transaction, so collectors see the
 * result only once the local updates have finished.
 */
package app.repository

import repository.GameRepository

import androidx.room.withTransaction
import com.meta.box.data.base.DataResult
import com.meta.box.data.base.DataSource2
import com.meta.box.data.model.MyGameInfoEntity
import kotlinx.coroutines.flow.FlowCollector

class HistoryMyGamesCollector(
    private val repository: GameRepository,
) {
    suspend fun collect(collector: FlowCollector<DataResult<List<MyGameInfoEntity?>?>>) {
        val dataResult = DataSource2.instance.getDataResult {
            repository.metaApi.getMyGames(1, 100)
        }
        val data = dataResult.data
        val gameList = data?.dataList

        // Update games already stored locally with the values returned by the server
        repository.db.withTransaction {
            gameList?.forEach {
                val dao = repository.db.getSimpleUserDao()
                // Games with no local row are skipped. Only existing rows get the server's cdnUrl,
                // name, iconUrl and duration.
                dao.findByGameId(it.gameId)?.let { gameInfo ->
                    repository.checkUpdateMyGame(gameInfo, it.cdnUrl, it.name, it.iconUrl, it.duration)
                }

            }
        }
        // Replaces the wrapper with its inner list and copies status, message, code and cache
        // flag. A null response emits null data.
        collector.emit(
            DataResult(
                status = dataResult.status,
                data = gameList,
                message = dataResult.message,
                code = dataResult.code,
                isCache = dataResult.isCache
            )
        )
    }
}
