/*
 * Installs a launch-end listener that reports to the host's finishLaunch by game id, with no
 * package name. Success is true exactly when the error is null.
 */
package com.meta.box.function.editor

import app.launch2.TSLaunchListener

class LaunchFailureListenerSetup(
    val host: EditorGameLaunchHelper,
    val gameId: Long
) : (TSLaunchListener) -> Unit {

    override fun invoke(listener: TSLaunchListener) {
        listener.setLaunchEndListener { _, error ->
            host.finishLaunch(
                gameId = gameId,
                packageName = null,
                message = "启动游戏失败",
                success = error == null,
                error = error
            )
        }
    }
}
