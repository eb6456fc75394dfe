package com.meta.box.data.interactor;

import com.meta.box.data.base.DataResult;
import com.meta.box.data.model.pay.GiveLeCoinInfo;

public final class GiveLeCoinCollector<T> implements yw.i_2 {
    public final lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2> callback;

    public GiveLeCoinCollector(lw.l_2<? super DataResult<GiveLeCoinInfo>, yv.w_2> paramFunction1) {
        lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2> _callback = (lw.l_2<DataResult<GiveLeCoinInfo>, yv.w_2>) (lw.l_2) paramFunction1;
        callback = _callback;
    }

    @Override
    public final Object emit(Object paramObject, cw.d_2 paramContinuation) {
        DataResult result = (DataResult) paramObject;
        bx.c_2 dispatcher = vw.s0_2.a;

        // The callback runs inside GiveLeCoinNumberLambda. A null callback is passed along too and
        // is skipped there.
        Object object = vw.f_2.e(ax.s_2.a, new GiveLeCoinNumberLambda(result, null, callback), paramContinuation);
        // Any value other than COROUTINE_SUSPENDED becomes the unit value, so emit reports only
        // suspended or done.
        if (object != dw.a_2.COROUTINE_SUSPENDED) {
            object = yv.w_2.a;
        }
        return object;
    }
}
