/*
 * Returns a configurer that assigns every engine callback slot on a DefaultCallbacks to its
 * notifier, logger or dispatcher. onLabel's handler is built once, when the configurer runs, with
 * the out bridge captured. onTrack first dispatches the game params and then reports the same
 * event and payload to analytics.
 */
package com.meta.box.function.metaverse

import app.analytics.EventCatalog
import app.analytics.reportGameEvent
import android.app.Application
import app.lifecycle5.DefaultCallbacks
import app.process.DescriptorNode

/**
 * Each call to the returned lambda overwrites all assigned handlers on the given callbacks object.
 */
internal fun OutBridgeConfigurer(
    application: Application,
    outBridge: DescriptorNode,
): (DefaultCallbacks) -> Unit = { callback ->
    callback.onResult = OutResultCallback(application, outBridge)
    callback.onProgress = ProgressBroadcaster
    callback.onMessage = { event, params ->
        EngineCallNotifier(event, params)
    }
    callback.onScale = MVCallbacksLoader::onLoadResLogger
    callback.onCompleted = MVCallbacksLoader::onLevelStoneLogger
    callback.onZoom = MVCallbacksLoader::onRemoveShortcutLogger
    callback.onFinished = MVCallbacksLoader::onStartGameLogger
    callback.onLabel = MVCallbacksLoader.onLevelUpLogger(outBridge)
    callback.onPair = LaunchCallbackDispatcher
    callback.onSuccess = { event, params ->
        ErrorListenerFNotifier(event, params)
    }
    callback.onFailure = { target, action ->
        ErrorListenerJNotifier(target, action)
    }
    callback.onTrack = { isStart, event, payload ->
        GameParamsDispatcher(isStart, event, payload)
        EventCatalog.reportGameEvent(event, payload)
    }
}
