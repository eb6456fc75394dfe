/*
 * Suspend block that passes a pair of a payment discount result and a user balance to a callback,
 * then completes with Unit. invoke goes through create, which binds a copy of the captured
 * callback and pair to the given continuation, then runs invokeSuspend once on that copy. There is
 * no suspension point, so the body runs to the end in one call. The callback must be non-null,
 * because it is called without a check.
 */
package com.meta.box.data.interactor;

import com.meta.box.data.model.pay.PaymentDiscountResult;
import com.meta.box.data.model.privilege.UserBalance;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.data.interactor.PayInteractor$getLeCoinDiscount$1$3$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class LeCoinDiscountLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final kotlin.jvm.functions.Function1<kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit> callback;
    public final kotlin.Pair<PaymentDiscountResult, UserBalance> discountResult;

    public LeCoinDiscountLambda(kotlin.jvm.functions.Function1<? super kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit> paramFunction1, kotlin.Pair<PaymentDiscountResult, UserBalance> paramPair, kotlin.coroutines.Continuation<? super LeCoinDiscountLambda> paramContinuation) {
        // The arity 2 covers the scope argument and the continuation that Function2 receives.
        super(2, (kotlin.coroutines.Continuation) paramContinuation);
        kotlin.jvm.functions.Function1<? super kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit> callback = paramFunction1;
        // The double cast only changes the generic type from a wildcard consumer of pairs to the
        // exact pair type. It is the same object.
        this.callback = (kotlin.jvm.functions.Function1<kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit>) (kotlin.jvm.functions.Function1) callback;
        kotlin.Pair<PaymentDiscountResult, UserBalance> discountResult = paramPair;
        this.discountResult = discountResult;
    }

    @Override
    public final kotlin.coroutines.Continuation<kotlin.Unit> create(Object paramObject, kotlin.coroutines.Continuation<?> paramContinuation) {
        kotlin.jvm.functions.Function1<kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit> callback = this.callback;
        kotlin.Pair<PaymentDiscountResult, UserBalance> discountResult = this.discountResult;
        // The new instance carries the same callback and pair, so every invocation delivers the
        // same pair.
        return (kotlin.coroutines.Continuation<kotlin.Unit>) (kotlin.coroutines.Continuation) new LeCoinDiscountLambda(callback, discountResult, (kotlin.coroutines.Continuation) paramContinuation);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        return ((LeCoinDiscountLambda) (Object) create(paramScope, (kotlin.coroutines.Continuation) paramContinuation)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        kotlin.coroutines.intrinsics.CoroutineSingletons result = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed Result is rethrown here. invoke always starts the block with Unit, so that path
        // runs the callback.
        kotlin.ResultKt.throwOnFailure(paramObject);
        kotlin.jvm.functions.Function1<kotlin.Pair<PaymentDiscountResult, UserBalance>, kotlin.Unit> callback = this.callback;
        kotlin.Pair<PaymentDiscountResult, UserBalance> discountResult = this.discountResult;
        // The pair is handed over whole, without being unpacked. The callback reads the discount
        // and the balance from it itself.
        callback.invoke(discountResult);
        return kotlin.Unit.INSTANCE;
    }
}
