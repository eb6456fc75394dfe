/*
 * A suspend lambda that shows the captured message through ToastUtil2.showToastIfNotEmpty and
 * returns Unit. create wraps the same message in a fresh instance tied to the given continuation,
 * and invoke builds that instance and runs its body straight away, so each invocation starts
 * clean.
 */
package launch;

import android.os.Handler;
import kotlin.ResultKt;
import app.util6.ToastUtil2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.setp.TSGameProcessMGSStep$sendInterceptorEvent$3$1", f = "TSGameProcessMGSStep.kt", l = {}, m = "invokeSuspend")
public final class SendInterceptorLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String message;

    public SendInterceptorLambda(String message, Continuation<? super SendInterceptorLambda> continuation) {
        super(2, (Continuation) continuation);

        this.message = message;

    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SendInterceptorLambda(message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope; any other type fails the cast.
        return ((SendInterceptorLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, before any toast is shown.
        ResultKt.throwOnFailure(obj);
        Handler handler = ToastUtil2.handler;
        ToastUtil2.showToastIfNotEmpty(message);
        return Unit.INSTANCE;
    }
}
