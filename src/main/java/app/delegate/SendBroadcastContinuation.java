/*
 * Suspend lambda of arity one that sends one Intent through MActivityManager. create copies the
 * captured Intent onto a new completion. invoke runs that copy. invokeSuspend sends the broadcast
 * synchronously and returns Unit without suspending.
 */
package app.delegate;

import android.content.Intent;

import core.client.MActivityManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.virtual.MActivityManagerDelegate$sendBroadcast$4", f = "IMActivityManagerDelegate.kt", l = {}, m = "invokeSuspend")
public final class SendBroadcastContinuation extends SuspendLambda implements Function1<Object, Object> {
    // Intent to broadcast, shared by reference with every copy that create makes.
    public final Intent $intent;

    public SendBroadcastContinuation(Intent intent, Continuation<? super SendBroadcastContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.$intent = intent;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendBroadcastContinuation(this.$intent, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object completion) {
        return ((SendBroadcastContinuation) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // The suspension marker is read but unused since the body never suspends. throwOnFailure
    // rethrows a failed result before anything is sent.
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        MActivityManager.get().sendBroadcast(this.$intent);
        return Unit.INSTANCE;
    }
}
