/*
 * Navigates from an AppraiseDelegate's fragment through AppHelper.navigateToTalvoLorMore, packaged
 * as a coroutine body with no suspension point. invoke builds a fresh instance with the same
 * delegate via create and runs invokeSuspend directly with Unit, so each call navigates exactly
 * once.
 */
package app.detail.callbacks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import kotlin.ResultKt;

import app.pandora.AppHelper;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.detail.subscribe.GameSubscribeDetailDelegate$goSubscribeBank$1", f = "GameSubscribeDetailDelegate.kt", l = {}, m = "invokeSuspend")
public final class GoSubscribeBankCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final AppraiseDelegate delegate;

    public GoSubscribeBankCoroutine(AppraiseDelegate delegate, Continuation<? super GoSubscribeBankCoroutine> continuation) {
        // Arity 2 matches invoke's two parameters, the scope and the continuation.
        super(2, (Continuation) continuation);
        this.delegate = delegate;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((GoSubscribeBankCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GoSubscribeBankCoroutine(this.delegate, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // Every argument except the fragment is a fixed literal, so each run opens the same target
        // and only the source fragment varies.
        AppHelper.INSTANCE.navigateToTalvoLorMore(this.delegate.getFragment(), "1324", "预约榜单", "18", 1, "appointment_detail");
        return Unit.INSTANCE;
    }
}
