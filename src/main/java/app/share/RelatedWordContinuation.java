package app.share;

import yv.w_2;

/**
 * Suspend block for getRelatedWord that holds the searched word.
 */
@ew.e_2(c = "com.meta.box.ui.detail.sharev2.GameDetailShareCircleSearchViewModel$getRelatedWord$1", f = "GameDetailShareCircleSearchViewModel.kt", l = {}, m = "invokeSuspend")
public final class RelatedWordContinuation extends ew.i_2 implements lw.p_2 {
    public final String word;

    public RelatedWordContinuation(String word, cw.d_2<? super RelatedWordContinuation> completion) {
        super(2, (cw.d_2) completion);
        this.word = word;
    }

    // Every start gets its own instance carrying the same word, so runs never share state.
    @Override
    public final cw.d_2<w_2> create(Object obj, cw.d_2<?> completion) {
        return (cw.d_2<w_2>) (cw.d_2) new RelatedWordContinuation(this.word, (cw.d_2) completion);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RelatedWordContinuation) (Object) create((vw.e0_2) obj, (cw.d_2) obj2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dw.a_2 coroutineSuspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        return w_2.a;
    }
}
