package app.choice;

import coroutines.e0_2;

@ew.e_2(c = "com.meta.box.ui.home.subscribe.HomeSubscribeTabFragment$submitData$1$1", f = "HomeSubscribeTabFragment.kt", l = {}, m = "invokeSuspend")
public final class SubmitDataContinuation extends ew.i_2 implements lw.p_2 {
    public final SubscribeTabFragment owner;
    public SubmitDataContinuation(SubscribeTabFragment owner, cw.d_2<? super SubmitDataContinuation> completion) {
        super(2, (cw.d_2) completion);
        this.owner = owner;
    }

    @Override
    public final cw.d_2<yv.w_2> create(Object value, cw.d_2<?> completion) {
        return (cw.d_2<yv.w_2>) (cw.d_2) new SubmitDataContinuation(owner, (cw.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((SubmitDataContinuation) (Object) create((e0_2) p1, (cw.d_2) p2)).invokeSuspend(yv.w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dw.a_2 coroutineSuspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        // The listener then fires on every later layout pass of contentLayout, not once, until it
        // is removed.
        this.owner.getBinding4().contentLayout.getViewTreeObserver().addOnGlobalLayoutListener(owner.scrollListener);
        return yv.w_2.a;
    }
}
