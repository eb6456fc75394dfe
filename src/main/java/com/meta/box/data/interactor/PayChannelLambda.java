package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayChannelList;

@ew.e_2(c = "com.meta.box.data.interactor.PayInteractor$getPayChanel$1$1$1$1", f = "PayInteractor.kt", l = {}, m = "invokeSuspend")
public final class PayChannelLambda extends ew.i_2 implements lw.p_2 {
    public final lw.p_2<DataResult<PayChannelList>, String, yv.w_2> callback;
    public final String channel;
    public final DataResult<PayChannelList> result;

    public PayChannelLambda(lw.p_2<? super DataResult<PayChannelList>, ? super String, yv.w_2> paramFunction2, DataResult<PayChannelList> paramDataResult, String paramString, cw.d_2<? super PayChannelLambda> paramContinuation) {
        super(2, (cw.d_2) paramContinuation);
        lw.p_2<? super DataResult<PayChannelList>, ? super String, yv.w_2> callback = paramFunction2;
        this.callback = (lw.p_2<DataResult<PayChannelList>, String, yv.w_2>) (lw.p_2) callback;
        DataResult<PayChannelList> result = paramDataResult;
        this.result = result;
        String channel = paramString;
        this.channel = channel;
    }

    @Override
    public final cw.d_2<yv.w_2> create(Object paramObject, cw.d_2<?> paramContinuation) {
        lw.p_2<DataResult<PayChannelList>, String, yv.w_2> callback = this.callback;
        DataResult<PayChannelList> result = this.result;
        String channel = this.channel;
        // create copies callback, result and channel into a new instance for each run.
        return (cw.d_2<yv.w_2>) (cw.d_2) new PayChannelLambda(callback, result, channel, (cw.d_2) paramContinuation);
    }

    @Override
    public final Object invoke(Object paramScope, Object paramContinuation) {
        // invoke always runs that new instance, starting it with the unit value.
        return ((PayChannelLambda) (Object) create(paramScope, (cw.d_2) paramContinuation)).invokeSuspend(yv.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object paramObject) {
        dw.a_2 suspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(paramObject);
        lw.p_2<DataResult<PayChannelList>, String, yv.w_2> callback = this.callback;
        DataResult<PayChannelList> result = this.result;
        String channel = this.channel;
        // callback is invoked without a null check, so a null one throws NullPointerException.
        // result and channel are passed as given, even if null.
        callback.invoke(result, channel);
        return yv.w_2.a;
    }
}
