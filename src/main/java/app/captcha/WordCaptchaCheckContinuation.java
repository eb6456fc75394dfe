package app.captcha;

import com.meta.box.data.base.DataResult;

import ew.i_2;

import lw.p_2;

import coroutines.e0_2;

import yv.h_2;
import yv.w_2;

@ew.e_2(c = "com.meta.box.ui.fennovio.captcha.WordCaptchaPresenter$checkCaptcha$1$1$1", f = "WordCaptchaPresenter.kt", l = {}, m = "invokeSuspend")
public final class WordCaptchaCheckContinuation extends i_2 implements p_2 {
    public final DataResult<String> result;
    public final WordCaptchaPresenter presenter;

    public WordCaptchaCheckContinuation(DataResult<String> result, WordCaptchaPresenter presenter, cw.d_2<? super WordCaptchaCheckContinuation> completion) {
        super(2, (cw.d_2) completion);
        this.result = result;
        this.presenter = presenter;
    }

    @Override
    public final cw.d_2<w_2> create(Object value, cw.d_2<?> completion) {
        return (cw.d_2<w_2>) (cw.d_2) new WordCaptchaCheckContinuation(result, presenter, (cw.d_2) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WordCaptchaCheckContinuation) (Object) create((e0_2) p1, (cw.d_2) p2)).invokeSuspend(w_2.a);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        dw.a_2 coroutineSuspended = dw.a_2.COROUTINE_SUSPENDED;
        bs.b.t(obj);
        if (result.isSuccess()) {
            CharSequence data = result.getData();
            boolean isEmpty;
            if (data != null && data.length() != 0)
                isEmpty = false;
            else
                isEmpty = true;
            if (!isEmpty) {
                CaptchaCallback captchaCallback = presenter.listener;
                // With no listener set, the outcome is dropped without notice.
                if (captchaCallback != null)
                    captchaCallback.onCaptchaResult(new h_2<>(Boolean.TRUE, result.getData()));
                // Returns here so the false report below is not also sent.
                return w_2.a;
            }
        }

        CaptchaCallback captchaCallback2 = presenter.listener;
        if (captchaCallback2 != null)
            captchaCallback2.onCaptchaResult(new h_2<>(Boolean.FALSE, result.getData()));
        return w_2.a;
    }
}
