/*
 * Coroutine body that turns a finished word-captcha check into a callback on the presenter's
 * listener. The check counts as passed only when the result succeeded and carries non-empty data,
 * and then the listener gets (true, data). Every other case, including a failure or a success with
 * null or empty data, reports (false, data). When the listener is null nothing is reported, and
 * the body never suspends.
 */
package app.captcha;

import com.meta.box.data.base.DataResult;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Pair;
import kotlin.Unit;

@kotlin.coroutines.jvm.internal.DebugMetadata(c = "com.meta.box.ui.fennovio.captcha.WordCaptchaPresenter$checkCaptcha$1$1$1", f = "WordCaptchaPresenter.kt", l = {}, m = "invokeSuspend")
public final class WordCaptchaCheckContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final DataResult<String> result;
    public final WordCaptchaPresenter presenter;

    public WordCaptchaCheckContinuation(DataResult<String> result, WordCaptchaPresenter presenter, kotlin.coroutines.Continuation<? super WordCaptchaCheckContinuation> completion) {
        super(2, (kotlin.coroutines.Continuation) completion);
        this.result = result;
        this.presenter = presenter;
    }

    @Override
    public final kotlin.coroutines.Continuation<Unit> create(Object value, kotlin.coroutines.Continuation<?> completion) {
        // Each coroutine start gets a new instance holding the same captured result and presenter.
        return (kotlin.coroutines.Continuation<Unit>) (kotlin.coroutines.Continuation) new WordCaptchaCheckContinuation(result, presenter, (kotlin.coroutines.Continuation) completion);
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        return ((WordCaptchaCheckContinuation) (Object) create((CoroutineScope) p1, (kotlin.coroutines.Continuation) p2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        if (result.isSuccess()) {
            CharSequence data = result.getData();
            boolean isEmpty;
            // Null and zero length both count as empty, so a success carrying "" is reported as a
            // failure.
            if (data != null && data.length() != 0)
                isEmpty = false;
            else
                isEmpty = true;
            if (!isEmpty) {
                CaptchaCallback captchaCallback = presenter.listener;
                if (captchaCallback != null)
                    captchaCallback.onCaptchaResult(new Pair<>(Boolean.TRUE, result.getData()));
                // Returning here keeps the failure report below from also being sent.
                return Unit.INSTANCE;
            }
        }

        // Reached on failure or on empty data; the data passed along may be null.
        CaptchaCallback captchaCallback2 = presenter.listener;
        if (captchaCallback2 != null)
            captchaCallback2.onCaptchaResult(new Pair<>(Boolean.FALSE, result.getData()));
        return Unit.INSTANCE;
    }
}
