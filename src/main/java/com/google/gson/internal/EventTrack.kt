package com.google.gson.internal

import ad.events.reportSplashEvent
import com.meta.pandora.data.entity.Event

/** The ad pages' report of [this] event for a position and game, with a reason or the plugin's fields. */
fun Event.track(pos: Int, gamePkg: String?, reason: String? = null, assistMap: Map<String, Any?>? = null) =
    reportSplashEvent(pos, gamePkg, reason = reason, extraArgs = assistMap)
