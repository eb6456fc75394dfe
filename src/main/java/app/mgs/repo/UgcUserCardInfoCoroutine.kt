/*
 * Fetches a UGC user card for a game and open id and emits it as one DataResult<UGCUserCardInfo>
 * from a cold Flow. Success needs code 200 and non-null data. Other codes, null data and
 * exceptions become Error values.
 */
package app.mgs.repo

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.biz.mgs.data.model.DataSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import timber.log.Timber

fun ugcUserCardInfo(
    repository: MgsRepositoryImpl,
    gameId: String,
    openId: String,
): Flow<DataResult<UGCUserCardInfo>> = flow {
    val data = DataSource
    emit(
        try {
            // gameId and openId are non-null here, unlike the ids in ugcGameList, and go straight
            // to queryUgcUserCard as separate arguments.
            repository.api.queryUgcUserCard(gameId, openId).let {
                if (it.code == 200) {
                    if (it.data != null) {
                        DataResult.Success(it.data)
                    } else {
                        Timber.tag("--http--")
                        Timber.d("code=200 but data is null")
                        DataResult.Error(0, "Data Null")
                    }
                } else {
                    Timber.tag("--http--")
                    Timber.d(it.message)
                    DataResult.Error(it.code, it.message)
                }
            }
        } catch (exception: Exception) {
            Timber.tag("--http--")
            Timber.e(exception)
            DataResult.Error(0, "Crash", exception)
        }
    )
}
