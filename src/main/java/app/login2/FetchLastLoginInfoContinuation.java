/*
 * Coroutine body that marks the view model as having requested login and publishes a null login
 * info. InitLastLoginInfoContinuation launches it when it has no stored info to pass in. create
 * builds a fresh instance around the same view model so each launch runs on its own, and invoke
 * builds that instance and runs its body at once.
 */
package app.login2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.login.LoginViewModel$fetchLastLoginInfo$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchLastLoginInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    public final LoginViewModel viewModel;

    public FetchLastLoginInfoContinuation(LoginViewModel loginViewModel, Continuation<? super FetchLastLoginInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchLastLoginInfoContinuation(viewModel, (Continuation<? super FetchLastLoginInfoContinuation>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FetchLastLoginInfoContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows if the coroutine was resumed with a failure, before any view model state is
        // changed.
        ResultKt.throwOnFailure(obj);
        LoginViewModel loginViewModel = viewModel;
        // The flag is raised before setValue, so observers that react synchronously to the null
        // value already see it set.
        loginViewModel.loginRequested = true;
        loginViewModel.loginInfoLiveData.setValue(null);
        return Unit.INSTANCE;
    }
}
