/*
 * Inside one Room transaction, updates a game's stored duration only when a row for that gameId
 * exists, so the check and the update happen together.
 */
package app.mygame

import androidx.room.withTransaction
import com.meta.box.data.model.UpdateMyGameInfoDuration

suspend fun updateLocalDuration(viewModel: MyGameViewModel, gameId: Long, duration: Long) {
    viewModel.db.withTransaction {
        val dao = viewModel.db.getSimpleUserDao()
        if (dao.countByGameId(gameId) > 0) {
            dao.updateDuration(
                UpdateMyGameInfoDuration(gameId, duration)
            )
        }
    }
}
