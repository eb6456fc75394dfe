/*
 * Builds a configurer that wires start, event, log and activity-check handlers onto an
 * MVCallbacks, with the application captured once.
 */
package com.meta.box.function.metaverse

import android.app.Application
import app.lifecycle5.MVCallbacks

internal fun ActionBridgeConfigurer(application: Application): (MVCallbacks) -> Unit = { callback ->
    callback.onStart = { boot ->
        ActionStartHandler.onStart(application, boot)
    }
    callback.onEvent = ::onActionEvent
    callback.onLog = RalviLiaInteractor
    callback.onActivityCheck = ActivityCallbackInstaller(application)
}
