package com.meta.box.function.ad.mw.provider.ad

import ingame.InGameIntentStarter

// 供 runSafety 使用
private val SafeRunBlock: InGameIntentStarter.() -> Unit = {
    finishGame()
}
