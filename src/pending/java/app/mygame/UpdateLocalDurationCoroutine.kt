package app.mygame

import androidx.room.withTransaction
import app.dao.DaoHelper
import com.meta.box.data.model.UpdateMyGameInfoDuration

suspend fun updateLocalDuration(viewModel: MyGameViewModel, gameId: Long, duration: Long) {
    // The existence check and the update run in one transaction. A missing row is skipped, never
    // inserted.
    viewModel.appDatabase.withTransaction {
        val dao = viewModel.appDatabase.userInfoDao()
        if (DaoHelper.existsMyGameInfo(dao, gameId)) {
            dao.updateLocalDuration(
                UpdateMyGameInfoDuration(gameId, duration)
            )
        }
    }
}
