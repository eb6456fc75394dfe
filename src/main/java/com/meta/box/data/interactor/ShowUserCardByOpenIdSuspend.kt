/*
 * Chooses the user-card lookup for an open ID and collects its flow with a matching collector.
 */
package com.meta.box.data.interactor

import com.meta.box.function.pandora.PandoraToggle
import mgs.event.MgsState

suspend fun MgsInteractor.showUserCardByOpenIdSuspend(
    useUgcCard: Boolean,
    openId: String,
    extraKey: String
) {
    // A missing game or game id becomes an empty string.
    val gameId = (gameInfo?.id?.toString()) ?: ""
    // The UGC card path needs both the toggle and the caller's flag; otherwise room members are
    // queried with the extra key.
    if (PandoraToggle.isOpenUGCMgsCard && useUgcCard) {
        MgsState.mgsRepository.queryOpenIdFromUuid(gameId, openId).collect(
            UserCardResultCollector(this)
        )
    } else {
        MgsState.mgsRepository.queryRoomMembers(gameId, openId).collect(
            UserCardFallbackCollector(this, extraKey)
        )
    }
}
