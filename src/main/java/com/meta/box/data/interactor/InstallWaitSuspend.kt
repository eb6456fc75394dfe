/*
 * Blocks the calling thread until other code opens the shared ConditionVariable, so run must not
 * be called on the thread that would open it.
 */
package com.meta.box.data.interactor

import android.os.ConditionVariable
import timber.log.Timber

/**
 * 等待系统 APP 安装完成，使用 runCatching 包裹，异常只记录日志。
 */
internal class InstallWaitSuspend(private val variable: ConditionVariable) {
    fun run() {
        runCatching { variable.block() }
            .onFailure { t ->
                Timber.tag("UniGameStatusInteractor")
                Timber.w(t, "Waiting system app install error")
            }
    }
}
