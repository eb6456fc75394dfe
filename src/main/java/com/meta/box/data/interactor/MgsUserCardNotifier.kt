/*
 * Delivers a fetched user card result to each listener registered on MgsInteractor, with a flag
 * for whether the card belongs to the signed-in user.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.DataResult
import com.meta.biz.mgs.data.model.UGCUserCardInfo
import com.meta.biz.mgs.data.model.data
import kotlinx.coroutines.CoroutineScope

class MgsUserCardNotifier(private val userCardOwner: MgsInteractor,
                          private val result: DataResult<UGCUserCardInfo>?): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        for (l in userCardOwner.listeners) {
            val data = result?.data
            // The flag is true when the card's uuid equals the current user's uuid, and it is also
            // true when both are null.
            val self = userCardOwner.accountInteractor.userInfoData.value?.uuid == result?.data?.uuid
            l.showUserCard(data, self)
        }
    }
}
