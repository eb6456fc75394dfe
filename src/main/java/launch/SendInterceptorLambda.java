package launch;

import android.os.Handler;
import app.util.PayUtils;
import app.util6.ToastUtil2;
import coroutines.CoroutineScope;
import cw.Continuation;
import ew.DebugMetadata;
import ew.SuspendLambda;
import app.coroutine.CoroutineSingletons;
import lw.Function2;
import yv.Unit;

@DebugMetadata(c = "com.meta.box.function.metaverse.launch.setp.TSGameProcessMGSStep$sendInterceptorEvent$3$1", f = "TSGameProcessMGSStep.kt", l = {}, m = "invokeSuspend")
public final class SendInterceptorLambda extends SuspendLambda implements Function2 {
    public final String message;

    public SendInterceptorLambda(String message, Continuation<? super SendInterceptorLambda> continuation) {
        super(2, (Continuation) continuation);

        this.message = message;

    }
    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // A fresh instance per call carries the same message, so no state is shared.
        return (Continuation<Unit>) (Continuation) new SendInterceptorLambda(message, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((SendInterceptorLambda) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        PayUtils.throwIfError(obj);
        Handler handler = ToastUtil2.handler;
        // Whether an empty message shows anything is left to showToastIfNotEmpty.
        ToastUtil2.showToastIfNotEmpty(message);
        return Unit.INSTANCE;
    }
}
