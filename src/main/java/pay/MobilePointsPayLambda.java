/*
 * Coroutine body that reports a mobile-points payment outcome to its callback: on success it calls
 * onPaySuccess, otherwise onPayFailed with a fixed cancellation message. create copies the flag
 * and callback into a new instance. invoke creates that instance and runs it immediately, and the
 * body never suspends.
 */
package pay;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.ui.fennovio.platform.MobilePointsPlatform$startPay$1$1$1", f = "MobilePointsPlatform.kt", l = {}, m = "invokeSuspend")
public final class MobilePointsPayLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    // Outcome captured when the instance is built. It decides which callback method runs, and
    // create carries it over unchanged.
    public final boolean success;
    public final MobilePointsPayCallback callback;

    public MobilePointsPayLambda(boolean z, MobilePointsPayCallback mobilePointsPayCallback, Continuation<? super MobilePointsPayLambda> continuation) {
        super(2, (Continuation) continuation);
        this.success = z;
        this.callback = mobilePointsPayCallback;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new MobilePointsPayLambda(this.success, this.callback, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((MobilePointsPayLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows a failure carried by the incoming result, in which case neither callback method
        // runs.
        ResultKt.throwOnFailure(obj);
        if (this.success) {
            this.callback.onPaySuccess();
        } else {
            // Any false flag is reported as a cancellation, with a fixed Chinese message saying
            // the mobile-points payment was cancelled.
            this.callback.onPayFailed("取消移动积分支付");
        }

        return Unit.INSTANCE;
    }
}
