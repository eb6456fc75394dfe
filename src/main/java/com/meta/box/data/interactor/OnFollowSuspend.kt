/*
 * Toggles following for a user card.
 */
package com.meta.box.data.interactor

import com.meta.biz.mgs.data.model.UGCUserCardInfo

suspend fun onFollowSuspend(cardInfo: UGCUserCardInfo, interactor: MgsInteractor, extraKey: String) {
    // Inverting the flag requests the opposite of the card's current follow state.
    val savedFollowFlag = !cardInfo.isFollow
    interactor.metaRepository.followUser(cardInfo.uuid, extraKey, savedFollowFlag).collect(OnFollowCollector(interactor, savedFollowFlag))
}
