/*
 * Routes game notices arriving over CpEventBus to per-game callbacks. The notice's JSON is parsed
 * as MgsResult for its package name, which MgsState.mgsKv maps to a game id. The callback stored
 * under that id then gets the feature name and raw JSON.
 */
package app.evridex

import app.elvotec.CpEventBus
import json.GsonHolder
import logging.Logger2
import app.mgs.listener.ResultCallback
import com.meta.biz.mgs.data.model.MgsGameNoticeEvent
import com.meta.biz.mgs.data.model.MgsResult
import mgs.event.MgsState
import org.greenrobot.eventbus.Subscribe

class EvriDexHandler {

    companion object {
        /**
         * Keyed by game id; one callback per id, and a new put replaces the old one.
         */
        val handlers = linkedMapOf<String, ResultCallback>()

        /**
         * Runs once when the class is first initialized, registering a single subscriber instance.
         */
        init {
            CpEventBus.register(EvriDexHandler())
        }
    }

    @Subscribe
    fun onEvent(mgsGameNoticeEvent: MgsGameNoticeEvent) {
        Logger2.i("mgs_message_mgsGameNoticeEvent: ${mgsGameNoticeEvent.featureName} ---> ${mgsGameNoticeEvent.jsonParam}")
        val mgsResult = try {
            GsonHolder.gson.fromJson(mgsGameNoticeEvent.jsonParam, MgsResult::class.java)
        } catch (e: Exception) {
            Logger2.e(e)
            null
        }
        // A parse failure yields "", which is looked up like any other package name.
        val packageName = mgsResult?.packageName ?: ""
        val gameId = MgsState.mgsKv.getGameIdByPackageNameMap()?.get(packageName)
        if (gameId.isNullOrEmpty()) return;

        val callback = handlers[gameId]
        // Notices for a game with no registered callback are dropped.
        callback?.onResult(mgsGameNoticeEvent.featureName, mgsGameNoticeEvent.jsonParam)
    }
}
