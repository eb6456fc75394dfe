/*
 * Delivers a stored coupon-list DataResult to a stored callback as a coroutine body. invoke asks
 * create for a fresh instance carrying the same callback and result, then runs invokeSuspend on it
 * straight away; that body never suspends, so it finishes in one step.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.CouponResult;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.Unit;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.ResultKt;

@DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getCouponList$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class CouponListCallbackInvoker extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
    public final Function1<DataResult<CouponResult>, Unit> callback;
    public final DataResult<CouponResult> result;

    // Arity 2 matches invoke, which takes a scope and a continuation.
    public CouponListCallbackInvoker(DataResult dataResult, Continuation completion, Function1 cb) {
        super(2, completion);
        this.callback = cb;
        this.result = dataResult;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> completion) {
        Function1<DataResult<CouponResult>, Unit> function1 = this.callback;
        // The scope in obj is ignored; only the callback and result pass to the copy.
        return (Continuation<Unit>) (Continuation) new CouponListCallbackInvoker(this.result, completion, function1);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((CouponListCallbackInvoker) (Object) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failed Result; the Unit that invoke passes goes
        // through.
        ResultKt.throwOnFailure(obj);
        Function1<DataResult<CouponResult>, Unit> function1 = this.callback;
        // With a null callback the body does nothing and still returns Unit.
        if (function1 != null) {
            function1.invoke(this.result);
        }
        return Unit.INSTANCE;
    }

}
