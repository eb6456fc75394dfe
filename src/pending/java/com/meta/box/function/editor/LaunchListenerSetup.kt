/*
 * Installs a launch-end listener for a local game. It logs the error, picks a user message and
 * passes the result to the host's finishLaunch keyed by package name instead of game id.
 */
package com.meta.box.function.editor

import app.analytics.EventCatalog
import app.analytics.EventTracker
import app.launch2.TSLaunchListener
import logging.Logger2

class LaunchListenerSetup(
    val gameId: String,
    val type: Int,
    val host: EditorGameLaunchHelper,
    val packageName: String
) : (TSLaunchListener) -> Unit {

    override fun invoke(listener: TSLaunchListener) {
        listener.setLaunchEndListener { _, error ->
            Logger2.e("launchLocalGame：$error")
            // Only this exact error message is tracked with game id, type and error text and gets
            // its own message. A null error and every other error get the generic failure text.
            val message =  if (error?.message == "NOT FOUND AVAILABLE ENGINE") {
                EventTracker.trackWithPairs(
                    EventCatalog.ENGINE_NOT_FOUND,
                    "gameid".to(gameId),
                    "type".to(type),
                    "error".to(error.message.orEmpty())
                )
                "打开模板失败，请重启233在尝试"
            } else {
                "启动游戏失败"
            }
            host.finishLaunch(
                gameId = null,
                packageName = packageName,
                message = message,
                success = error == null,
                error = error
            )
        }
    }
}
