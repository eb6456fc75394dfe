package app.login2;

import android.os.SystemClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.login.LoginViewModel$fetchOneKeyInfo$1$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOneKeyInfoContinuation extends SuspendLambda implements Function2 {

    // Picks the branch: true registers a callback and posts nothing now; false posts null at once.
    public final boolean useOneKeySdk;
    public final LoginViewModel viewModel;

    public FetchOneKeyInfoContinuation(boolean z,
                    LoginViewModel loginViewModel,
                    Continuation<? super FetchOneKeyInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        useOneKeySdk = z;
        viewModel = loginViewModel;
    }

    @Override
    public final Continuation<Unit> create(Object obj,
                    Continuation<?> continuation) {
        return (Continuation<Unit>) (Continuation) new FetchOneKeyInfoContinuation(useOneKeySdk,
                        viewModel,
                        (Continuation<? super FetchOneKeyInfoContinuation>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((FetchOneKeyInfoContinuation) (Object) create((CoroutineScope) coroutineScope,
                        (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(obj);
        if (useOneKeySdk) {
            h4.a_2 oneKeyLoginHelper = h4.a_2.a();
            LoginViewModel loginViewModel = viewModel;
            OneKeyLoginCallback oneKeyLoginCallback = new OneKeyLoginCallback(loginViewModel);
            oneKeyLoginHelper.getClass();
            k4.c_2 callbackDispatcher = k4.c_2.a();
            callbackDispatcher.getClass();
            // Any exception while registering is printed and swallowed, so the coroutine still
            // completes normally with nothing posted.
            try {
                String logTag = h4.b.a;
                // register the callback only when the SDK check on its context passes
                if (o4.a_2.e(callbackDispatcher.a)) {
                    callbackDispatcher.d.add(oneKeyLoginCallback);
                    n4.u_2.a().b(2, System.currentTimeMillis(), SystemClock.uptimeMillis(), SystemClock.uptimeMillis());
                }
            } catch (Exception e) {
                e.printStackTrace();
                String logTag = h4.b.a;
            }
        } else {
            // Matches what ParseOneKeyInfoContinuation does for a code other than 1022:
            // protocolRequired set, then null posted.
            LoginViewModel loginViewModel2 = viewModel;
            loginViewModel2.protocolRequired = true;
            loginViewModel2.oneKeyLogin.setValue(null);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
