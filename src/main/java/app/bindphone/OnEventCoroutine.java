/*
 * Redraws a BindPhoneDialog in its bound state inside a coroutine by passing the dialog's own
 * boundMobile to showBoundState. Nothing suspends: invoke creates a fresh instance for the
 * continuation and runs invokeSuspend with Unit right away.
 */
package app.bindphone;

import kotlinx.coroutines.CoroutineScope;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 绑定手机号
 */
@DebugMetadata(c = "com.meta.box.ui.fennovio.mobilepoints.BindMobilePhonePage$onEvent$1$1", f = "BindMobilePhonePage.kt", l = {}, m = "invokeSuspend")
public final class OnEventCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Supplies both the value shown and the dialog that shows it.
    public final BindPhoneDialog page;

    public OnEventCoroutine(BindPhoneDialog bindPhoneDialog, Continuation<? super OnEventCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.page = bindPhoneDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new OnEventCoroutine(this.page, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a CoroutineScope or the cast throws, yet only the
        // continuation reaches the new instance.
        return ((OnEventCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        BindPhoneDialog bindPhoneDialog = this.page;
        // boundMobile is read when the body runs, so a value set after launch but before this line
        // is the one shown.
        bindPhoneDialog.showBoundState(bindPhoneDialog.boundMobile);
        return Unit.INSTANCE;
    }
}
