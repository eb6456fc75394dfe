package app.ugc.recent;

import yv.w_2;

/**
 * Runs from the account-change callback. Each run calls fetchUgcRecentGame(true) once and returns
 * a result directly.
 */
@ew.e_2(c = "com.meta.box.ui.editor.recentplay.UgcRecentPlayOriginViewModel$accountChangedCallback$1$1", f = "UgcRecentPlayOriginViewModel.kt", l = {}, m = "invokeSuspend")
public final class AccountChangedContinuation extends ew.i_2 implements lw.p_2 {
    public final UgcRecentPlayOriginViewModel viewModel;

    public AccountChangedContinuation(UgcRecentPlayOriginViewModel viewModel, cw.d_2<? super AccountChangedContinuation> completion) {
        super(2, (cw.d_2) completion);
        this.viewModel = viewModel;
    }

    @Override
    public final cw.d_2<w_2> create(Object obj, cw.d_2<?> completion) {
        // Every start gets a new instance bound to the same view model.
        return (cw.d_2<w_2>) (cw.d_2) new AccountChangedContinuation(this.viewModel, (cw.d_2) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((AccountChangedContinuation) (Object) create((vw.e0_2) obj, (cw.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        dw.a_2 coroutineSuspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(result);
        this.viewModel.fetchUgcRecentGame(true);
        return w_2.a;
    }
}
