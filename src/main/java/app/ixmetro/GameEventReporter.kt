package app.ixmetro

import android.content.Context
import android.content.Intent
import android.os.IBinder
import android.os.RemoteException
import com.meta.biz.mgs.ipc.service.IxmeTroEventService
import com.meta.mgsipclib.IMGSNotifyEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import logging.Logger2
import mgs.event.MgsState
import org.json.JSONObject

/**
 * Tells a running game about things that happen on the platform side (room messages, shields,
 * pay results, jumps, exit), through the notify-event service (IxmeTroEventService), which hands
 * them to the MGS IPC service the games are bound to. Each event is (package, event name, JSON).
 */
object GameEventReporter : CoroutineScope by CoroutineScope(SupervisorJob() + Dispatchers.IO) {

    /** The notify-event service while bound; NotifyServiceConnection sets and clears it. */
    @Volatile
    var notifyEvent: IMGSNotifyEvent? = null

    /** The service's process died: drop the binder, the next event binds again. */
    val deathRecipient: IBinder.DeathRecipient = object : IBinder.DeathRecipient {
        override fun binderDied() {
            Logger2.log("LeoWnNotifyEvent binderDied")
            notifyEvent?.asBinder()?.unlinkToDeath(this, 0)
            notifyEvent = null
        }
    }

    fun connect(onConnected: () -> Unit = {}) {
        val context: Context = MgsState.application
        runCatching {
            context.bindService(
                Intent(context, IxmeTroEventService::class.java),
                NotifyServiceConnection(onConnected),
                Context.BIND_AUTO_CREATE
            )
        }.onFailure { Logger2.error(it, "GameEventReporter connect") }
    }

    /** Sends at once while bound; otherwise binds and sends once connected. */
    fun sendEvent(packageName: String, eventName: String, jsonData: String) {
        val remote = notifyEvent
        if (remote == null) {
            connect { notifyEvent?.let { deliver(it, packageName, eventName, jsonData) } }
            return
        }
        deliver(remote, packageName, eventName, jsonData)
    }

    private fun deliver(remote: IMGSNotifyEvent, packageName: String, eventName: String, jsonData: String) {
        try {
            remote.notifyEvent(eventName, packageName, jsonData)
        } catch (e: RemoteException) {
            Logger2.error(e, "GameEventReporter $eventName")
        }
    }

    /** A room message this user sent, for the game's own chat. */
    fun sendRoomMessageEvent(message: String, roomIdFromCp: String, packageName: String, gameId: String) {
        Logger2.log("sendRoomMessageEvent --> packageName: $packageName, gameId: $gameId, message: $message, roomIdFromCp: $roomIdFromCp")
        sendEvent(packageName, "sendRoomMessageEvent", JSONObject().apply {
            put("message", message)
            put("roomIdFromCp", roomIdFromCp)
        }.toString())
    }

    /** The room's messages were shielded (isOpen) or shown again. */
    fun sendRoomMessageEvent(gameId: String, isOpen: Boolean, roomIdFromCp: String) {
        val packageName = MgsState.mgsKv.getPackageNameByGameId(gameId) ?: return
        sendEvent(packageName, "shieldRoomEvent", JSONObject().apply {
            put("roomIdFromCp", roomIdFromCp)
            put("isOpen", isOpen)
        }.toString())
    }

    /** The user chose another game from inside this one. */
    fun jumpGame(gameId: String, packageName: String, targetGameId: String) {
        sendEvent(packageName, "jumpGameEvent", JSONObject().apply {
            put("gameId", gameId)
            put("targetGameId", targetGameId)
        }.toString())
    }

    /** The user confirmed leaving the game from the float ball. */
    fun exitGame(gameId: String) {
        val packageName = MgsState.mgsKv.getPackageNameByGameId(gameId) ?: return
        sendEvent(packageName, "exitGameEvent", JSONObject().apply {
            put("gameId", gameId)
        }.toString())
    }
}
