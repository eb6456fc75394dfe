/*
 * Reports the outcome of a DataResult to a two-argument callback from inside a coroutine, passing
 * isSuccess() and getMessage(). create copies callback and result into a new instance, invoke runs
 * it with Unit, and invokeSuspend calls the callback once and returns Unit.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.data.interactor.MobilePointsInteractor$sendMobilePhoneSmsCode$1$1$1", f = "MobilePointsInteractor.kt", l = {}, m = "invokeSuspend")
public final class SmsCodeCallback extends SuspendLambda implements Function2<Object, Object, Object> {
    public final Function2<Boolean, String, Unit> callback;
    public final DataResult<Object> dataResult;

    public SmsCodeCallback(Function2<? super Boolean, ? super String, Unit> callback, DataResult<? extends Object> dataResult, Continuation<? super SmsCodeCallback> continuation) {
        super(2, (Continuation) continuation);
        // The casts narrow the wildcard types so the fields can be invoked directly; the objects
        // are the same ones passed in.
        this.callback = (Function2<Boolean, String, Unit>) callback;
        this.dataResult = (DataResult<Object>) dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object value, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new SmsCodeCallback(this.callback, this.dataResult, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((SmsCodeCallback) (Object) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failed resume value is rethrown and the callback is not called.
        ResultKt.throwOnFailure(result);
        // The data payload is not passed on; only the flag and message reach the caller, so a
        // failed send arrives as (false, message).
        this.callback.invoke(this.dataResult.isSuccess(), this.dataResult.getMessage());
        return Unit.INSTANCE;
    }
}
