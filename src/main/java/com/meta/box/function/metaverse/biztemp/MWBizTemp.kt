/*
 * Coordinates game exit and bridge registration between host and engine. A float-button exit first
 * asks the platform through sendForResult, then either schedules the exit callback or runs it at
 * once. A later quit from the game cancels any pending timer, runs the stored callback and calls
 * clear on the shared exit action.
 */
package com.meta.box.function.metaverse.biztemp

import app.protocol.BridgeProtocols
import com.meta.biz.ugc.model.FloatExitGameMsg
import com.meta.biz.ugc.model.GameExitMsg
import com.meta.biz.ugc.model.ReceiveMsg
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.lifecycle5.MetaVerseLoader
import collect.immutable.sendForResult

object MWBizTemp {

    private val mwExitAction: MWMsgAction by lazy { MWMsgAction() }
    private val mainScope by lazy { MainScope() }

    fun killGameProcess() {
        BridgeInvoke.killGameProcess().also {
            MetaVerseLoader.getLocalLoader().readDefault(it)
        }
    }

    /**
     * 在游戏内，用户点击退游，游戏内触发的自定义退游请求
     * - 平台处理退游的逻辑
     * @param onClick 调用原生侧退游逻辑
     * @param onExitGame 平台流程执行完毕，可执行原生退游逻辑
     **/
    fun onFloatClickExitCall(onClick: (() -> Unit)? = null, onExitGame: (() -> Unit)? = null) {
        mwExitAction.onExitGame = onExitGame
        onClick?.invoke()
        var exitParams = sendForResult(BridgeProtocols.BRIDGE_GAME_EXIT, FloatExitGameMsg())
        exitParams = exitParams ?: ReceiveMsg()
        // Only a successful reply whose hit check passes defers the exit. Any other reply,
        // including none, exits at once.
        if (exitParams.isSuccess() && exitParams.check("hit", "success")) {
            // A missing or non-numeric timeout becomes -1. That stores the callback without
            // scheduling anything, so onMWCallQuit must finish the exit. For example, a timeout of
            // 3000 runs onExitGame after three seconds.
            mwExitAction.timeout = runCatching {
                exitParams.data["timeout"].toString().toLong()
            }.getOrDefault(-1L)
            if (mwExitAction.timeout >= 0L) {
                mainScope.launch(block = {
                    delay(mwExitAction.timeout)
                    onExitGame?.invoke()
                })
            }
        } else {
            onExitGame?.invoke()
        }

    }

    /**
     * 游戏内触发原生侧退游请求
     * - 平台处理退游的逻辑
     * @param msg 退游消息体
     **/
    fun onMWCallQuit(msg: GameExitMsg) {
        if (mwExitAction.timeout >= 0L) {
            // Cancels the delayed exit so the callback does not run a second time.
            mainScope.coroutineContext.cancelChildren()
        }
        mwExitAction.onExitGame?.invoke()
        mwExitAction.clear()
    }

    fun registerMWMsgAction(
        action: String,
        channel: String = "MessageChannel"
    ) {
        BridgeInvoke.registerMessage(action, channel).also {
            MetaVerseLoader.getLocalLoader().readDefault(it)
        }
    }

    fun registerProxyMWMsgAction(
        action: String,
        channel: String = "MessageChannel"
    ) {
        BridgeInvoke.registerMessage(action, channel).also {
            MetaVerseLoader.getHotfixLoader().readDefault(it)
        }
    }
}
