package message

import app.protocol.GameProtocols
import com.meta.biz.ugc.model.GameCommonFeature
import com.meta.biz.ugc.model.GameExitMsg
import com.meta.biz.ugc.model.IMWMsg
import com.meta.biz.ugc.model.MWMsg
import com.meta.biz.ugc.model.NewStartGame
import com.meta.biz.ugc.model.RebootStartGame
import com.meta.biz.ugc.model.TSUserDataLoad
import mwmessage.MWMessageHandler
import org.json.JSONObject
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The handlers of the messages a game sends the app (the engine's json: its action and data), by message class.
 */
object MessageListenerRegistry {
    /** The class each action's data is read as. */
    private val classes: Map<String, Class<out IMWMsg>> = mapOf(
        GameProtocols.GAME_FEATURE.action to GameCommonFeature::class.java,
        GameProtocols.GAME_EXIT.action to GameExitMsg::class.java,
        GameProtocols.REBOOT_START_GAME.action to RebootStartGame::class.java,
        GameProtocols.GAME_USER_LOAD.action to TSUserDataLoad::class.java,
        GameProtocols.START_GAME.action to NewStartGame::class.java,
    )

    private val listeners = CopyOnWriteArrayList<Pair<MWMessageHandler<*>, Class<out IMWMsg>>>()

    fun register(listener: MWMessageHandler<*>, clazz: Class<out IMWMsg>) {
        listeners.add(listener to clazz)
    }

    fun unregister(listener: MWMessageHandler<*>) {
        listeners.removeAll { it.first == listener }
    }

    /** A game's message: handed, parsed, to each handler of its action's class; an action with none stays unhandled. */
    fun onMessage(json: String) {
        val action = runCatching { JSONObject(json).optString("action") }.getOrDefault("")
        val clazz = classes[action] ?: return
        val msg = MWMsg.get(json, action, clazz) ?: return
        listeners.filter { it.second == clazz }.forEach { it.first.handle(msg) }
    }
}
