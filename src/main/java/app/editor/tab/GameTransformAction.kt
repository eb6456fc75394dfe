/*
 * After an optional delay, and only if MetaVerseLoader reports available, this sends the screen's
 * event parameters to the game over the bridge, reports a transform status, and then sends a
 * transport request and a role try-on request when their inputs are present. Every message reuses
 * one room id, and they are sent in that fixed order.
 */
package app.editor.tab

import app.util.mapToJsonString
import app.lifecycle5.MetaVerseLoader
import logging.Logger2
import app.protocol.BridgeProtocols
import collect.immutable.sendForResult
import com.meta.biz.ugc.model.TGameFeatMsg
import com.meta.biz.ugc.model.TSGameEventParams
import com.meta.box.function.editor.EditorGameInteractHelper
import com.meta.box.function.editor.RoleGameTryOn
import com.meta.box.ui.editor.tab.FullScreenEditorActivity
import kotlinx.coroutines.delay

class GameTransformAction(
    private val delayMillis: Long,
    private val activity: FullScreenEditorActivity,
    private val roleId: String?,
    private val transportTarget: String?,
    private val tryOn: RoleGameTryOn?
) {
    /**
     * A delayMillis of zero or less skips the wait. If the loader is unavailable after the wait,
     * nothing is sent or reported.
     */
    suspend fun run() {
        if (delayMillis > 0L) {
            delay(delayMillis)
        }
        if (!MetaVerseLoader.available()) {
            return
        }
        val roomId = EditorGameInteractHelper.roomId
        sendForResult(
            protocol = BridgeProtocols.GAME_EVENT_PARAMS,
            platformMsg = TSGameEventParams(roomId, activity.eventParamsMap)
        )
        // A null or empty roleId is reported as the literal "2"; otherwise the roleId itself is
        // sent.
        EditorGameInteractHelper.reportGameTransformStatus(if (roleId.isNullOrEmpty()) "2" else roleId)
        val target = transportTarget
        if (target.isNullOrEmpty().not()) {
            Logger2.d("从游戏进程打开主进程的角色编辑游戏:transport:$target")
            sendForResult(
                BridgeProtocols.BRIDGE_GAME_FEATURE,
                TGameFeatMsg.transport(roomId, target)
            )
        }
        // This is skipped when tryOn is null or its tryOnUserId is null or empty.
        if (tryOn?.tryOnUserId.isNullOrEmpty().not()) {
            sendForResult(
                BridgeProtocols.BRIDGE_GAME_FEATURE,
                TGameFeatMsg.roleTryOn(
                    roomId,
                    mapOf(
                        "tryOnUserId" to tryOn?.tryOnUserId.toString(),
                        "from" to tryOn?.from.toString(),
                        "change_photo" to tryOn?.changePhoto.toString()
                    ).mapToJsonString()
                )
            )
        }
    }
}
