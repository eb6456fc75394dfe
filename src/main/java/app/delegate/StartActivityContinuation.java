/*
 * Suspend lambda of arity one that starts an activity for a user through MActivityManager. create
 * copies the captured Intent and user id onto a new completion. invoke runs the copy.
 * invokeSuspend returns MActivityManager's int result, boxed as an Integer, without suspending.
 */
package app.delegate;

import android.content.Intent;

import core.client.MActivityManager;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.coroutines.jvm.internal.Boxing;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;

@DebugMetadata(c = "com.meta.virtual.MActivityManagerDelegate$startActivity$2", f = "IMActivityManagerDelegate.kt", l = {}, m = "invokeSuspend")
public final class StartActivityContinuation extends SuspendLambda implements Function1<Object, Object> {
    // Intent to launch; passed unchanged into each copy.
    public final Intent $intent;
    // User id that MActivityManager.startActivity receives with the Intent.
    public final int $userId;

    public StartActivityContinuation(Intent intent, int userId, Continuation<? super StartActivityContinuation> continuation) {
        super(1, (Continuation) continuation);
        this.$intent = intent;
        this.$userId = userId;
    }

    @Override
    public final Continuation<Unit> create(Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new StartActivityContinuation(this.$intent, this.$userId, (Continuation) continuation);
    }

    @Override
    public Object invoke(Object completion) {
        return ((StartActivityContinuation) (Object) create((Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    // throwOnFailure rethrows a failed result before the start. The int from startActivity is
    // boxed because the lambda's result type is Object.
    @Override
    public final Object invokeSuspend(Object result) {
        IntrinsicsKt.getCOROUTINE_SUSPENDED();
        ResultKt.throwOnFailure(result);
        return Boxing.boxInt(MActivityManager.get().startActivity(this.$intent, this.$userId));
    }
}
