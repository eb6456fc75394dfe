package com.meta.box.ui.detail.welfare;

import lw.p_2;

import coroutines.e0_2;

import yv.w_2;

@ew.e_2(c = "com.meta.box.ui.detail.welfare.GameWelfareDelegate$invoke$1", f = "GameWelfareDelegate.kt", l = {}, m = "invokeSuspend")
public final class GameWelfareInvokeContinuation extends ew.i_2 implements p_2 {

    public final GameWelfareDelegate delegate;

    public GameWelfareInvokeContinuation(GameWelfareDelegate gameWelfareDelegate, cw.d_2<? super GameWelfareInvokeContinuation> continuation) {
        super(2, (cw.d_2) continuation);
        this.delegate = gameWelfareDelegate;
    }

    @Override
    public final cw.d_2<w_2> create(Object obj, cw.d_2<?> continuation) {
        // Builds a fresh instance around the same delegate, so each launch keeps its own state.
        return (cw.d_2<w_2>) (cw.d_2) new GameWelfareInvokeContinuation(this.delegate, (cw.d_2) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((GameWelfareInvokeContinuation) (Object) create((e0_2) obj, (cw.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dw.a_2 suspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        GameWelfareDelegate gameWelfareDelegate = this.delegate;
        gameWelfareDelegate.welfareCallback.refresh();
        return w_2.a;
    }
}
