package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.GiveLeCoinInfo;

@ew.e_2(c = "com.meta.box.data.interactor.PayInteractor$getGiveLeCoinNumber$2$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class GiveLeCoinNumberLambda extends ew.i_2 implements lw.p_2 {
    public final lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2> callback;
    public final DataResult<GiveLeCoinInfo> result;

    public GiveLeCoinNumberLambda(DataResult paramDataResult, cw.d_2 paramContinuation, lw.l_2 paramFunction1) {
        super(2, paramContinuation);
        callback = paramFunction1;
        result = paramDataResult;
    }

    @Override
    public final cw.d_2<yv.w_2> create(Object paramObject, cw.d_2<?> paramContinuation) {
        lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2> _callback = callback;
        DataResult<GiveLeCoinInfo> _result = result;
        // Each run gets a fresh instance carrying the same result and callback.
        return (cw.d_2<yv.w_2>) (cw.d_2) new GiveLeCoinNumberLambda(_result, paramContinuation, _callback);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        // invoke always runs the new instance from create, never this one, starting it with the
        // unit value.
        return ((GiveLeCoinNumberLambda) (Object) create(paramScope, (cw.d_2) paramContinuation)).invokeSuspend(yv.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        dw.a_2 result = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(paramObject);
        lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2> callback = this.callback;
        // The callback may be null; the result is then dropped silently.
        if (callback != null) {
            DataResult<GiveLeCoinInfo> _result = this.result;
            callback.invoke(_result);
        }
        return yv.w_2.a;
    }
}
