/*
 * Resumes a suspended launch process with its result. An error gives a failure carrying the error
 * message, or the launch-failed string when the message is null. No error gives a success. Both
 * wrap the same context, entity, resource id bean and launch options.
 */
package com.meta.box.data.interactor

import android.content.Context
import com.meta.box.R
import com.meta.box.data.model.game.MetaAppInfoEntity
import com.meta.box.function.analytics.resid.ResIdBean
import app.flow.InterceptorParams
import app.flow.LaunchOptions
import app.flow.ProcessResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume

class LaunchGameResultCoroutine(
   private val error: Throwable?,
   private val continuation: Continuation<ProcessResult>,
   private val context: Context,
    private val entity: MetaAppInfoEntity,
    private val resIdBean: ResIdBean,
   private val launchParams: LaunchOptions
): suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (error != null) {
            continuation.resume(ProcessResult.Failure(
                InterceptorParams(context, entity, resIdBean, launchParams),
                error.message ?: context.getString(R.string.launching_game_failed)
            ))
        } else {
            // Only the success path waits 3000 ms before resuming; each path resumes the
            // continuation exactly once.
            delay(3000)
            continuation.resume(ProcessResult.Success(InterceptorParams(context, entity, resIdBean, launchParams)))
        }
    }
}
