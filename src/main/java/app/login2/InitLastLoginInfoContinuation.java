/*
 * Coroutine body that publishes a known login info to the view model. When none was passed in, it
 * launches FetchLastLoginInfoContinuation in the view model's scope to publish null instead. Both
 * branches set loginRequested, so observers of loginInfoLiveData see the flag raised with either
 * value. The fallback is a separate coroutine tied to the view model's scope and is cancelled
 * along with it.
 */
package app.login2;

import androidx.lifecycle.ViewModelKt;

import com.meta.box.data.model.LoginInfoV2;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.login.LoginViewModel$initLastLoginInfo$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class InitLastLoginInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
    // May be null; null selects the fallback launch in invokeSuspend.
    public final LoginInfoV2 loginInfo;
    public final LoginViewModel viewModel;

    public InitLastLoginInfoContinuation(LoginInfoV2 loginInfoV2, LoginViewModel loginViewModel, Continuation<? super InitLastLoginInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.loginInfo = loginInfoV2;
        this.viewModel = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new InitLastLoginInfoContinuation(loginInfo, viewModel, (Continuation<? super InitLastLoginInfoContinuation>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((InitLastLoginInfoContinuation) (Object) create((CoroutineScope) coroutineScope, (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginViewModel loginViewModel = viewModel;
        LoginInfoV2 loginInfoV2 = loginInfo;
        // Example: a non-null info is posted directly in this body. A null one leads to a posted
        // null, but only once the launched coroutine has run.
        if (loginInfoV2 != null) {
            loginViewModel.loginRequested = true;
            loginViewModel.loginInfoLiveData.setValue(loginInfoV2);
        } else {
            loginViewModel.getClass();
            CoroutineScope coroutineScopeViewModelScope = ViewModelKt.getViewModelScope(loginViewModel);
            // The coroutine is launched with no extra context and default start, so it uses the
            // scope's own dispatcher. Passing null as the continuation lets launch supply the real
            // completion through create.
            kotlinx.coroutines.BuildersKt.launch(coroutineScopeViewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new FetchLastLoginInfoContinuation(loginViewModel, null));
        }
        return Unit.INSTANCE;
    }
}
