package com.meta.box.ui.fennovio;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.PayResultEntity;

@ew.e_2(c = "com.meta.box.ui.fennovio.AssistFennoVioViewModel$leCoin$1$1$1", f = "AssistFennoVioViewModel.kt", l = {}, m = "invokeSuspend")
public final class LeCoinResultContinuation extends ew.i_2 implements lw.p_2 {

    public final lw.l_2<DataResult<PayResultEntity>, yv.w_2> callback;
    public final DataResult<PayResultEntity> result;

    // Takes the result first and the callback last, and create keeps that order.
    public LeCoinResultContinuation(DataResult dataResult, cw.d_2 continuation, lw.l_2 function1) {
        super(2, continuation);
        this.callback = function1;
        this.result = dataResult;
    }

    @Override
    public final cw.d_2<yv.w_2> create(Object obj, cw.d_2<?> continuation) {
        // A new instance gets the same result and callback for each launch.
        lw.l_2<DataResult<PayResultEntity>, yv.w_2> function1 = this.callback;
        return (cw.d_2<yv.w_2>) (cw.d_2) new LeCoinResultContinuation(this.result, continuation, function1);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((LeCoinResultContinuation) (Object) create((vw.e0_2) obj, (cw.d_2) obj2)).invokeSuspend(yv.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dw.a_2 suspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        this.callback.invoke(this.result);
        return yv.w_2.a;
    }
}
