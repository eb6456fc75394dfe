/*
 * Suspend lambda run in a CoroutineScope that records a top label through SubscribeTracker,
 * together with the fragment's category id and tabInfo. It never suspends. invoke builds a fresh
 * instance through create and runs it at once.
 */
package app.home.game;

import androidx.annotation.NonNull;

import com.meta.box.data.model.choice.GameLabel;

import app.core.SubscribeTracker;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.home.game.HomeGameTabFragment$setTopLabelUi$2$1", f = "HomeGameTabFragment.kt", l = {}, m = "invokeSuspend")
public final class GameLabelSuspendLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final HomeGameTabFragment fragment;
    public final GameLabel label;

    public GameLabelSuspendLambda(
            HomeGameTabFragment fragment,
            GameLabel gameLabel,
            Continuation<? super GameLabelSuspendLambda> continuation
    ) {
        super(2, (Continuation) continuation);
        this.fragment = fragment;
        this.label = gameLabel;
    }

    @NonNull
    @Override
    public final Continuation<Unit> create(Object value, @NonNull Continuation<?> continuation) {
        // The scope argument is dropped. The new instance keeps only the fragment and the label.
        return (Continuation<Unit>) (Continuation) new app.home.game.GameLabelSuspendLambda(
                /*fragment =*/ fragment,
                /*gameLabel =*/ label,
                /*continuation =*/ (Continuation) continuation
        );
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        var completion = (Continuation) p2;
        var scope = (CoroutineScope) p1;
        // A non-CoroutineScope first argument throws ClassCastException here.
        return ((GameLabelSuspendLambda) (Object) this.create(scope, completion))
                .invokeSuspend(Unit.INSTANCE);
    }

    @NonNull
    @Override
    public final Object invokeSuspend(Object result) {
        var it = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Category id and tabInfo are read when the lambda runs, not when it is created, so a tab
        // change in between is reflected.
        SubscribeTracker.trackTopLabel(
                /*categoryId =*/ this.fragment.getCategoryId(),
                /*tabInfo =*/ this.fragment.tabInfo,
                /*label =*/ label
        );
        return Unit.INSTANCE;
    }
}
