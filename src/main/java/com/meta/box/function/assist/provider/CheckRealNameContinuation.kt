/*
 * Records a status-1 real-name result for this user and channel and notifies listeners before the
 * check starts. It then runs the check through the RealNameViewModel resolved from Koin and
 * replaces that entry with a status-2 result carrying the check's output. Listeners are notified
 * again.
 */
package com.meta.box.function.assist.provider

import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.ui.realname.RealNameViewModel
import assist.realname.AssistRealNameResult

class CheckRealNameContinuation(
    private val channel: Int,
    private val userId: Long,
    private val userName: String
) {
    suspend fun invokeSuspend() {
        DataProvider.putCheckResult(
            userName, userId, channel, AssistRealNameResult(1)
        )
        DataProvider.notifyRealNameResult(channel, userName, userId)
        val realNameViewModel =
            (KoinHolder.koin ?: error("KoinApplication has not been started")).get<RealNameViewModel>()
        // The check's returned object is destructured into three parts, which are stored in that
        // order in the status-2 result.
        val (dialogStatus, extraValue, displayBean) =
            realNameViewModel.checkRealName(userName, "$userId", null, null)
        DataProvider.putCheckResult(
            userName, userId, channel, AssistRealNameResult(2, dialogStatus, extraValue, displayBean)
        )
        DataProvider.notifyRealNameResult(channel, userName, userId)
    }
}
