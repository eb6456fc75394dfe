/*
 * Implements ActivityManagerDelegate by wrapping each call in a suspend lambda. It hands that
 * lambda, with the caller's continuation, to AppRuntime.runOnMetaCore.
 */
package app.delegate;

import android.content.Intent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class ActivityManagerDelegateImpl implements ActivityManagerDelegate {

    @Override
    public final Object sendBroadcast(Intent intent, Continuation<? super Unit> continuation) {
        Object runOnMetaCore = AppRuntime.INSTANCE.runOnMetaCore(
                new SendBroadcastContinuation(intent, null), continuation);
        // The suspension marker is passed back so the caller resumes later. Any other value
        // becomes Unit, because a broadcast yields no result.
        return runOnMetaCore == CoroutineSingletons.COROUTINE_SUSPENDED ? runOnMetaCore : Unit.INSTANCE;
    }

    @Override
    public Object startActivity(Intent intent, int userId, Continuation<? super Integer> continuation) {
        // The Integer, or the marker, is returned unchanged.
        return AppRuntime.INSTANCE.runOnMetaCore(
                new StartActivityContinuation(intent, userId, null), continuation);
    }
}
