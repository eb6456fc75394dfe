/*
 * Closes the loading dialog held by a BindPhoneDialog from inside a coroutine, and does nothing
 * when no loading dialog is set. The body has no suspension points: invoke builds a fresh instance
 * through create and runs invokeSuspend with Unit at once.
 */
package app.bindphone;

import kotlinx.coroutines.CoroutineScope;

import ui.page.BasePage;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

/**
 * 绑定手机号
 */
@DebugMetadata(c = "com.meta.box.ui.fennovio.mobilepoints.BindMobilePhonePage$dismissLoadingPage$1", f = "BindMobilePhonePage.kt", l = {}, m = "invokeSuspend")
public final class DismissLoadingCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    // Dialog whose loadingDialog is read only when the body runs, so the dialog dismissed is
    // whichever one is set at that moment, not at launch.
    public final BindPhoneDialog page;

    public DismissLoadingCoroutine(BindPhoneDialog bindPhoneDialog, Continuation<? super DismissLoadingCoroutine> continuation) {
        super(2, (Continuation) continuation);
        this.page = bindPhoneDialog;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        // Each launch gets a new instance bound to the given continuation and carrying the same
        // dialog; the first argument is ignored.
        return (Continuation<Unit>) (Continuation) new DismissLoadingCoroutine(this.page, (Continuation) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((DismissLoadingCoroutine) (Object) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows a failed incoming result before touching the UI.
        ResultKt.throwOnFailure(obj);
        BasePage basePage = this.page.loadingDialog;
        // A null loadingDialog means none was shown, so there is nothing to dismiss.
        if (basePage != null) {
            basePage.dismiss();
        }
        return Unit.INSTANCE;
    }
}
