/*
 * Fetches a game's info by id from the server. It takes only the first flow value and returns its
 * data, or null if either is null.
 */
package com.meta.box.data.interactor

import com.meta.box.data.base.DataResult
import com.meta.box.data.model.game.MetaAppInfoEntity
import kotlinx.coroutines.flow.first

/**
 * 从服务端查询可信游戏信息
 * @param appId 游戏ID
 */
class TrustedGameInfoFetchAction(private val owner: TrustGameInfoInteractor, private val appId: Long) {

    suspend fun fetch(): MetaAppInfoEntity? {
        val result: DataResult<MetaAppInfoEntity>? = owner.api.getGameInfoByIdFlow(appId).first()
        return result?.data
    }
}
