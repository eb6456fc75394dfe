/*
 * Suspend-invokable action that delegates to the parent repository's checkStartPreload.
 */
package com.meta.box.data.interactor

class GameSubscribeSucceedSuspend(
    val parent: GameEventRoomRepository
) {
    suspend operator fun invoke() {
        parent.checkStartPreload()
    }
}
