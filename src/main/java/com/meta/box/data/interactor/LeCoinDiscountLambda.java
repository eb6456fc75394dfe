package com.meta.box.data.interactor;

import com.meta.box.data.model.pay.PaymentDiscountResult;
import com.meta.box.data.model.privilege.UserBalance;

@ew.e_2(c = "com.meta.box.data.interactor.PayInteractor$getLeCoinDiscount$1$3$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class LeCoinDiscountLambda extends ew.i_2 implements lw.p_2 {
    public final lw.l_2<yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2> callback;
    public final yv.h_2<PaymentDiscountResult, UserBalance> discountResult;

    public LeCoinDiscountLambda(lw.l_2<? super yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2> paramFunction1, yv.h_2<PaymentDiscountResult, UserBalance> paramPair, cw.d_2<? super LeCoinDiscountLambda> paramContinuation) {
        super(2, (cw.d_2) paramContinuation);
        lw.l_2<? super yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2> callback = paramFunction1;
        this.callback = (lw.l_2<yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2>) (lw.l_2) callback;
        yv.h_2<PaymentDiscountResult, UserBalance> discountResult = paramPair;
        this.discountResult = discountResult;
    }

    @Override
    public final cw.d_2<yv.w_2> create(Object paramObject, cw.d_2<?> paramContinuation) {
        lw.l_2<yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2> callback = this.callback;
        yv.h_2<PaymentDiscountResult, UserBalance> discountResult = this.discountResult;
        // Each create copies the same callback and pair into a new instance, so every run delivers
        // the same pair.
        return (cw.d_2<yv.w_2>) (cw.d_2) new LeCoinDiscountLambda(callback, discountResult, (cw.d_2) paramContinuation);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        // invoke runs the fresh instance from create, starting it with the unit value.
        return ((LeCoinDiscountLambda) (Object) create(paramScope, (cw.d_2) paramContinuation)).invokeSuspend(yv.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        dw.a_2 result = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(paramObject);
        // Unlike GiveLeCoinNumberLambda, this has no null check, so a null callback makes
        // invokeSuspend throw NullPointerException.
        lw.l_2<yv.h_2<PaymentDiscountResult, UserBalance>, yv.w_2> callback = this.callback;
        yv.h_2<PaymentDiscountResult, UserBalance> discountResult = this.discountResult;
        callback.invoke(discountResult);
        return yv.w_2.a;
    }
}
