/*
 * Coroutine body that shows a long toast telling the user that real-name verification on the
 * platform is done and the game can be entered. It captures nothing, so create just builds a new
 * instance around the given continuation. invoke creates that instance and runs it, and the body
 * finishes without suspending.
 */
package realname;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import app.util6.ToastUtil2;

import kotlin.Unit;

/* compiled from: RealNameViewModelV3.kt */
@DebugMetadata(c = "com.meta.box.ui.realname.RealNameViewModelV3$checkRealName$4", f = "RealNameViewModelV3.kt", l = {}, m = "invokeSuspend")
public final class CheckRealNameToastLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public CheckRealNameToastLambda(Continuation<? super CheckRealNameToastLambda> continuation) {
        super(2, (Continuation) continuation);
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new CheckRealNameToastLambda((Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((CheckRealNameToastLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure in the incoming result is rethrown, so the toast is skipped.
        ResultKt.throwOnFailure(result);
        ToastUtil2.showLongToast("您已在平台实名认证，可正常进入游戏");
        return Unit.INSTANCE;
    }
}
