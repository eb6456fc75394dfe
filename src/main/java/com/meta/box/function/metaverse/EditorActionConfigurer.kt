/*
 * Fills the onEvent, onLog, onDone and onPatchResult fields of the given MVCallbacks with fixed
 * singleton handlers, overwriting earlier values on every call.
 */
package com.meta.box.function.metaverse

import app.lifecycle5.MVCallbacks

/**
 * 为 onAction 设置四个回调对象。
 */
object EditorActionConfigurer : (MVCallbacks) -> Unit {
    override fun invoke(updateCtx: MVCallbacks) {
        updateCtx.onEvent = GameLoadingTrueSetter
        updateCtx.onLog = GameLoadingFalseSetter
        updateCtx.onDone = LoadingTrueNotifier
        updateCtx.onPatchResult = DomainSettingSaver
    }
}
