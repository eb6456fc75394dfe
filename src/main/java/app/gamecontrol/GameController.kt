/*
 * Gates game lists and deferred work on the repair mode that RepairCenter reports. updateAvailable
 * records the allowed (id, token) pairs that filter later matches against, and filter returns
 * lists untouched when repair is off. ready() sets isReady once, only in repair mode, and runs the
 * callbacks that WhenReadyCallback queued under the shared lock.
 */
package app.gamecontrol

import logging.Logger2
import app.repair.RepairCenter
import java.util.concurrent.atomic.AtomicBoolean

object GameController {
    val isReady = AtomicBoolean(false)
    val pendingCallbacks = mutableListOf<() -> Unit>()
    val lock = Any()
    val availableIds = mutableListOf<Pair<Long, String?>>()


    fun <T> filter(list: List<T>?, filter: (T) -> Pair<Long, String?>): List<T>? {
        Logger2.log("MI:CONTROLLER:GAME filter")
        Logger2.log("MI:CONTROLLER isRepair:" + RepairCenter.isRepairEnabled())
        return if (RepairCenter.isRepairEnabled()) {
            // Example with availableIds [(5, "a")]: item (5, null) is kept, (5, "b") is dropped
            // and (5, "a") is kept. An empty availableIds drops every item, and a null list stays
            // null.
            list?.filter { item ->
                val (packageId, token) = filter.invoke(item)
                val isEmptyToken = token.isNullOrEmpty()
                // 满足任一样本匹配，即视为可显示
                availableIds.isNotEmpty() &&  availableIds.any { (availableId, availableToken) ->
                    if (isEmptyToken) {
                        // token 空：仅按 packageId 匹配
                        availableId == packageId
                    } else {
                        // token 非空：严格按 packageId + token 匹配
                        availableId == packageId && availableToken == token
                    }
                }
            }
        } else {
            list
        }
    }

    fun <T> updateAvailable(list: List<T>, invoke: (T) -> Pair<Long, String?>) {
        // Replaces the previous pairs rather than merging with them, so filter sees only the
        // latest list.
        availableIds.clear()
        Logger2.log("MI:CONTROLLER:GAME invokeAvailableList")
        list.map { item ->
            availableIds.add(invoke.invoke(item))
        }
    }

    @Synchronized
    fun ready() {
        Logger2.log("MI:CONTROLLER:GAME ready")
        val call = ReadyRunnable
        Logger2.log("MI:CONTROLLER isRepair:" + RepairCenter.isRepairEnabled())
        if (RepairCenter.isRepairEnabled()){
            call()
        }
    }

    private val ReadyRunnable: () -> Unit = {
        synchronized(lock) {
            // getAndSet lets the flush run at most once, even if ready() is called repeatedly.
            if (!(isReady.getAndSet(true))) {
                Logger2.log("MI:CONTROLLER:GAME ready invoke")
                pendingCallbacks.forEach { it.invoke() }
            }
        }
    }


}
