/*
 * Coroutine body that ticks the privacy checkbox on the given LoginAgreementDialog2 and then sets
 * up its views. create rebuilds the instance around the same dialog so each launch runs
 * separately, and invoke builds that instance and runs it at once.
 */
package app.login2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.login.BasePrivacyFragment$init$1$1", f = "BasePrivacyFragment.kt", l = {}, m = "invokeSuspend")
public final class PrivacyInitContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    public final LoginAgreementDialog2 fragment;

    public PrivacyInitContinuation(LoginAgreementDialog2 privacyFragment, Continuation<? super PrivacyInitContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.fragment = privacyFragment;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new PrivacyInitContinuation(fragment, (Continuation<? super PrivacyInitContinuation>) continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PrivacyInitContinuation) (Object) create((CoroutineScope) obj, (Continuation<?>) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view is touched.
        ResultKt.throwOnFailure(obj);
        LoginAgreementDialog2 privacyFragment = fragment;
        // The box is checked before initViews runs, so any setup in initViews that reads the
        // checkbox sees it ticked.
        privacyFragment.privacyBinding().cbPrivacy.setChecked(true);
        privacyFragment.initViews();
        return Unit.INSTANCE;
    }
}
