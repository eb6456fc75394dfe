package com.meta.box.data.interactor

import android.content.Context
import app.analytics.EventTracker
import app.data.api.MetaApiService
import com.meta.box.function.analytics.resid.ResIdBean
import com.meta.pandora.data.entity.Event

/**
 * Used by its one caller,
 * MgsInteractor.sendInviteRequest (the branch that opens a new conversation): it logs [event] for
 * the invited player [nickName] in the game [gameId], and when the player's [uuid] is known it
 * shows that player's card through the game's MgsInteractor (the same path showUserCard takes).
 */
object MetaAppHelper {
    fun showUserCardSmartly(
        context: Context,
        accountInteractor: AccountInteractor,
        metaRepository: MetaApiService,
        event: Event,
        nickName: String,
        uuid: String?,
        gameId: String,
        resIdBean: ResIdBean,
        from: String? = null,
    ) {
        EventTracker.trackWithMap(
            event,
            mapOf(
                "gameid" to gameId,
                "nickname" to nickName,
                "categoryid" to resIdBean.getCategoryID(),
                "from" to from.orEmpty(),
            )
        )
        if (uuid == null) return
        org.koin.core.context.GlobalContext.get().get<MgsInteractor>().showUserCard(uuid, from.orEmpty())
    }
}
