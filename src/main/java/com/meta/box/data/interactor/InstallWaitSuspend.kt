package com.meta.box.data.interactor

import android.os.ConditionVariable
import oy.a_2

/**
 * 等待系统 APP 安装完成，使用 runCatching 包裹，异常只记录日志。
 */
internal class InstallWaitSuspend(private val variable: ConditionVariable) {
    fun run() {
        // Blocks the calling thread until the condition variable is opened. Any exception is only
        // logged.
        runCatching { variable.block() }
            .onFailure { t ->
                a_2.a.r("UniGameStatusInteractor")
                a_2.a.p(t, "Waiting system app install error")
            }
    }
}
