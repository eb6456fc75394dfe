/*
 * Keeps the recent UGC game row for ugid up to date inside one database transaction. An existing
 * row that passes verifyIntegrity is left alone. Otherwise, the detail from the first
 * UgcDetailPageCollector emission is converted, inserted, and handed to the interactor callback
 * through runOnMainThread.
 */
package app.repository

import repository.GameRepository

import androidx.room.withTransaction
import com.meta.box.data.interactor.DispatchOnMainThreadLambda
import kotlinx.coroutines.flow.first

class UpdateUgcGameEntity(
    private val repository: GameRepository,
    private val ugid: Long,
) {
    suspend fun run() {
        repository.db.withTransaction {
            // query
            val mru = repository.metaRecentUgcGameDao.findById(ugid)
            if (mru != null && mru.verifyIntegrity()) {
                return@withTransaction
            }
            // fetch
            val ucr = UgcDetailPageCollector(repository, ugid).first() ?: return@withTransaction
            val uci = ucr.data ?: return@withTransaction
            val mrue = uci.toMetaRecentUgcGameEntity()
            // store it
            repository.metaRecentUgcGameDao.insert(mrue)
            // notify the interactor's callbacks
            repository.v3Interactor.recentUgcGameCallback.value.runOnMainThread(DispatchOnMainThreadLambda(mrue))
        }
    }
}
