/*
 * Coroutine body that asks the welfare delegate's callback to refresh welfare data and then
 * finishes. It is a two-argument suspend lambda: invoke builds a fresh instance through create and
 * runs invokeSuspend on it at once with Unit. The body never suspends, so one pass either rethrows
 * a failure it was resumed with or completes with Unit.
 */
package com.meta.box.ui.detail.welfare;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.detail.welfare.GameWelfareDelegate$invoke$1", f = "GameWelfareDelegate.kt", l = {}, m = "invokeSuspend")
public final class GameWelfareInvokeContinuation extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

    public final GameWelfareDelegate delegate;

    public GameWelfareInvokeContinuation(GameWelfareDelegate gameWelfareDelegate, kotlin.coroutines.Continuation<? super GameWelfareInvokeContinuation> continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, (kotlin.coroutines.Continuation) continuation);
        this.delegate = gameWelfareDelegate;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each launch gets its own instance bound to the same delegate, so one run carries no
        // state into the next.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new GameWelfareInvokeContinuation(this.delegate, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((GameWelfareInvokeContinuation) (Object) create((CoroutineScope) scope, (kotlin.coroutines.Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        GameWelfareDelegate gameWelfareDelegate = this.delegate;
        gameWelfareDelegate.getWelfareCallback().refreshWelfare();
        return Unit.INSTANCE;
    }
}
