package app.mgs.floatmessage;

import androidx.annotation.NonNull;

import app.util.ResultKt;

import cw.Continuation;

import app.coroutine.CoroutineSingletons;

import ew.DebugMetadata;
import ew.SuspendLambda;

import lw.Function0;
import lw.Function3;

import yv.Unit;

import yw.FlowCollector;

@DebugMetadata(c = "com.meta.box.ui.mgs.message.MgsFloatMessageView$countDownCoroutines$2", f = "MgsFloatMessageView.kt", l = {}, m = "invokeSuspend")
public final class CountDownCompletionLambda extends SuspendLambda implements Function3 {
    public final Function0<Unit> action;

    public CountDownCompletionLambda(
            Function0<Unit> function0,
            Continuation<? super CountDownCompletionLambda> continuation
    ) {
        // Arity 3 matches (FlowCollector, Throwable, Continuation).
        super(3, (Continuation) continuation);
        this.action = function0;
    }

    @Override
    public final Object invoke(Object p1, Object p2, Object p3) {
        var p1FlowCollector = (FlowCollector) p1;
        // The throwable is never examined, so the action runs the same whether or not one is
        // passed.
        var p2Throwable = (Throwable) p2;
        var p3Continuation = (Continuation) p3;
        return new CountDownCompletionLambda(action, p3Continuation)
                .invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Object invokeSuspend(@NonNull Object result) {
        var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Runs once for each invoke call. Nothing here stops it from running twice.
        action.invoke();
        return Unit.INSTANCE;
    }
}
