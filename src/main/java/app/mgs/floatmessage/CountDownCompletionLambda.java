/*
 * Suspend lambda with three arguments, an emitting FlowCollector, a Throwable and a Continuation,
 * that runs the stored action once and returns Unit without suspending. It ignores the collector
 * and the Throwable, so the action runs whether or not a cause is passed.
 */
package app.mgs.floatmessage;

import androidx.annotation.NonNull;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function3;

import kotlin.Unit;

import kotlinx.coroutines.flow.FlowCollector;

@DebugMetadata(c = "com.meta.box.ui.mgs.message.MgsFloatMessageView$countDownCoroutines$2", f = "MgsFloatMessageView.kt", l = {}, m = "invokeSuspend")
public final class CountDownCompletionLambda extends SuspendLambda implements Function3<Object, Object, Object, Object> {
    public final Function0<Unit> action;

    public CountDownCompletionLambda(
            Function0<Unit> function0,
            Continuation<? super CountDownCompletionLambda> continuation
    ) {
        // Arity 3 matches the three arguments of invoke.
        super(3, (Continuation) continuation);
        this.action = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        var p1FlowCollector = (FlowCollector) p1;
        var p2Throwable = (Throwable) p2;
        var p3Continuation = (Continuation) p3;
        // Each call builds a new instance bound to the caller's continuation and runs it at once,
        // so this instance is never resumed itself.
        return new CountDownCompletionLambda(action, p3Continuation)
                .invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the lambda is resumed with a failed Result. Otherwise the action runs.
        ResultKt.throwOnFailure(result);
        action.invoke();
        return Unit.INSTANCE;
    }
}
