/*
 * Puts a BindPhoneDialog into its bound state from a coroutine, calling showBoundState with the
 * dialog's current boundMobile. Its body matches OnEventCoroutine's line for line and never
 * suspends; invoke creates an instance and runs it with Unit at once.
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
@DebugMetadata(c = "com.meta.box.ui.fennovio.mobilepoints.BindMobilePhonePage$queryMobilePoints$1$2$1", f = "BindMobilePhonePage.kt", l = {}, m = "invokeSuspend")
public final class QueryPointsCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Dialog that both supplies boundMobile and receives the showBoundState call.
    public final BindPhoneDialog page;

    public QueryPointsCoroutine(BindPhoneDialog bindPhoneDialog, Continuation<? super QueryPointsCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.page = bindPhoneDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // The new instance copies only the dialog, so repeated launches all act on the same page.
        return (Continuation<Unit>) (Continuation) new QueryPointsCoroutine(this.page, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((QueryPointsCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // A failed incoming result is rethrown here and the dialog is left unchanged.
        ResultKt.throwOnFailure(obj);
        BindPhoneDialog bindPhoneDialog = this.page;
        // boundMobile is read at run time, not at launch.
        bindPhoneDialog.showBoundState(bindPhoneDialog.boundMobile);
        return Unit.INSTANCE;
    }
}
