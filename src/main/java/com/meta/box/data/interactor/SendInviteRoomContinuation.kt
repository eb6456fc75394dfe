/*
 * Calls checkUgcCardAvailable on MgsState's repository with the stored app, room and user ids;
 * invoke returns nothing from it.
 */
package com.meta.box.data.interactor

import mgs.event.MgsState

class SendInviteRoomContinuation(
    val appId: String,
    val roomId: String,
    val userId: String
){

    suspend operator fun invoke() {
        MgsState.mgsRepository.checkUgcCardAvailable(appId, roomId, userId)
    }
}
