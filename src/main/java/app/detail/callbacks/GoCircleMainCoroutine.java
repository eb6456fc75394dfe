/*
 * Opens the screen that CommunityNav.openPrireNixMain shows for a circle id, starting from an
 * AppraiseDelegate's fragment, as a coroutine body that never suspends. invoke calls create, which
 * makes a new instance holding the same delegate and circle id and bound to the given
 * continuation. It then runs invokeSuspend on that instance once to perform the navigation.
 */
package app.detail.callbacks;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.jvm.internal.DebugMetadata;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;


import kotlin.ResultKt;

import app.navigation.CommunityNav;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.detail.subscribe.GameSubscribeDetailDelegate$goCircleMain$1", f = "GameSubscribeDetailDelegate.kt", l = {}, m = "invokeSuspend")
public final class GoCircleMainCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    // Circle to open; it is passed unchanged to openPrireNixMain, with no check on its value, such
    // as zero or a negative id.
    public final long circleId;
    public final AppraiseDelegate delegate;

    public GoCircleMainCoroutine(AppraiseDelegate delegate, long circleId, Continuation<? super GoCircleMainCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.delegate = delegate;
        this.circleId = circleId;
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((GoCircleMainCoroutine) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new GoCircleMainCoroutine(this.delegate, this.circleId, (Continuation) continuation);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume result is rethrown here, before any navigation happens.
        ResultKt.throwOnFailure(result);
        kotlin.Lazy userStore = CommunityNav.INSTANCE.getUserStoreLazy();
        CommunityNav.INSTANCE.openPrireNixMain(this.delegate.getFragment(), this.circleId, null, null, false, null, false, null, null);
        return Unit.INSTANCE;
    }
}
