/*
 * Coroutine body that hands the data inside a fetched real-name config result to a callback.
 * create passes the same result and callback into a fresh instance, with the continuation in the
 * middle position of the constructor. invoke creates that instance and runs it at once.
 * invokeSuspend calls the callback exactly once and never suspends.
 */
package realname;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.realname.RealNameConfig;

import kotlin.ResultKt;

import kotlin.coroutines.Continuation;


import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/* compiled from: RealNameViewModelV3.kt */
@DebugMetadata(c = "com.meta.box.ui.realname.RealNameViewModelV3$getRealNameConfig$1$1$1", f = "RealNameViewModelV3.kt", l = {}, m = "invokeSuspend")
public final class RealNameConfigCallbackLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function1<RealNameConfig, Unit> callback;
    // Only its getData() value reaches the callback, so nothing else the result holds is passed
    // on.
    public final DataResult<RealNameConfig> result;

    public RealNameConfigCallbackLambda(DataResult<RealNameConfig> dataResult, Continuation<?> continuation, Function1<RealNameConfig, Unit> callback) {
        super(2, (Continuation) continuation);
        this.callback = callback;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new RealNameConfigCallbackLambda(this.result, continuation, this.callback);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((RealNameConfigCallbackLambda) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // The parameter named result is the coroutine's resume value, not the result field. It is
        // checked for failure before the callback runs.
        ResultKt.throwOnFailure(result);
        this.callback.invoke(this.result.getData());
        return Unit.INSTANCE;
    }
}
