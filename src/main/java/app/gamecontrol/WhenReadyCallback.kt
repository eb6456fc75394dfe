/*
 * Defers a callback until GameController becomes ready.
 */
package app.gamecontrol

import logging.Logger2

// 已就绪时立即执行回调，否则加入待执行列表
class WhenReadyCallback(val callback: () -> Unit) : () -> Unit {
    override fun invoke() {
        // Uses the same lock as the flush, so no callback is queued after the flush and left
        // unrun.
        synchronized(GameController.lock) {
            if (GameController.isReady.get()) {
                callback.invoke()
                Logger2.log("MI:CONTROLLER:GAME whenReady invoke")
            } else {
                GameController.pendingCallbacks.add(callback)
                Logger2.log("MI:CONTROLLER:GAME whenReady add")
            }
        }
    }
}
