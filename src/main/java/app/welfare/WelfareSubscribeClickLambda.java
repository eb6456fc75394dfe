/*
 * Coroutine body that shows a fixed toast on the delegate's fragment. The toast tells the user the
 * game is not yet released and that welfare can be claimed only after release. create makes a
 * fresh copy bound to the same delegate. invoke creates that copy and runs it at once, and
 * invokeSuspend finishes without suspending.
 */
package app.welfare;

import com.meta.box.ui.detail.welfare.GameWelfareDelegate;
import com.meta.box.util.extension.FragmentExtKt;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/* compiled from: GameWelfareDelegate.kt */
@DebugMetadata(c = "com.meta.box.ui.detail.welfare.GameWelfareDelegate$onSubscribeGameWelfareBtnClick$1", f = "GameWelfareDelegate.kt", l = {}, m = "invokeSuspend")
public final class WelfareSubscribeClickLambda extends SuspendLambda implements Function2<Object, Object, Object> {

    // Supplies the fragment that hosts the toast. It is read only when the body runs, not when the
    // instance is built.
    public final GameWelfareDelegate delegate;

    public WelfareSubscribeClickLambda(GameWelfareDelegate gameWelfareDelegate, Continuation<? super WelfareSubscribeClickLambda> continuation) {
        super(2, (Continuation) continuation);
        this.delegate = gameWelfareDelegate;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new WelfareSubscribeClickLambda(this.delegate, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((WelfareSubscribeClickLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed incoming result is rethrown here, so no toast appears in that case.
        ResultKt.throwOnFailure(result);
        FragmentExtKt.showToast(this.delegate.getFragment(), "该游戏未上线，上线后才能领取");
        return Unit.INSTANCE;
    }
}
