/*
 * Tells each of the interactor's listeners about a player result, whether that player is the
 * signed-in user, and the open id.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.MgsPlayerInfo
import com.meta.biz.mgs.data.model.data

class ShowUserCardOpenIdLambda(
    private val interactor: MgsInteractor,
    private val result: DataResult<MgsPlayerInfo>?,
    private val openId: String,
) {
    fun invoke() {
        for (listener in interactor.listeners) {
            // With a null result both uuids compare as null, so the flag is true only when there
            // is also no current user uuid.
            listener.onPlayerChanged(
                result?.data,
                interactor.accountInteractor.userInfoData.value?.uuid == result?.data?.uuid,
                openId,
            )
        }
    }
}
