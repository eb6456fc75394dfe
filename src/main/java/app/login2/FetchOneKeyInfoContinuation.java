/*
 * Coroutine body that either starts one-key login preparation or falls back at once to an empty
 * result. With useOneKeySdk set, it registers an OneKeyLoginCallback on the shared
 * CallbackDispatcher and calls preInit on the LoginManager singleton, so a later token reaches the
 * view model through that callback. Without it, it raises protocolRequired and posts null to
 * oneKeyLogin straight away. Any exception from the SDK calls is printed and swallowed, leaving
 * oneKeyLogin untouched.
 */
package app.login2;

import android.os.SystemClock;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(c = "com.meta.box.ui.login.LoginViewModel$fetchOneKeyInfo$1$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class FetchOneKeyInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Set by whoever launches this; true picks the SDK path, false picks the immediate null
    // result.
    public final boolean useOneKeySdk;
    public final LoginViewModel viewModel;

    public FetchOneKeyInfoContinuation(boolean useOneKeySdk,
                    LoginViewModel loginViewModel,
                    Continuation<? super FetchOneKeyInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.useOneKeySdk = useOneKeySdk;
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
        ResultKt.throwOnFailure(obj);
        if (useOneKeySdk) {
            config.CarrierConfigManager oneKeyLoginHelper = config.CarrierConfigManager.getInstance();
            LoginViewModel loginViewModel = viewModel;
            // The callback keeps the view model so a token result can be relayed back through
            // ParseOneKeyInfoContinuation.
            OneKeyLoginCallback oneKeyLoginCallback = new OneKeyLoginCallback(loginViewModel);
            oneKeyLoginHelper.getClass();
            carrier.prelogin.CallbackDispatcher callbackDispatcher = carrier.prelogin.CallbackDispatcher.getInstance();
            callbackDispatcher.getClass();
            try {
                String logTag = config.CarrierConfig.sdkVersion;
                // register the callback only when the SDK check on its context passes
                if (utils.DeviceIdUtils.canLogin(callbackDispatcher.context)) {
                    // The listener is added before preInit is called, so it is already in the list
                    // when preparation starts.
                    callbackDispatcher.tokenListeners.add(oneKeyLoginCallback);
                    // preInit gets a mode value of 2 plus the wall-clock time and two uptime
                    // readings taken at this moment.
                    auth.LoginManager.getInstance().preInit(2, System.currentTimeMillis(), SystemClock.uptimeMillis(), SystemClock.uptimeMillis());
                }
            } catch (Exception e) {
                // Failures are only printed; oneKeyLogin gets no value from this attempt, unlike
                // the else branch.
                e.printStackTrace();
                String logTag = config.CarrierConfig.sdkVersion;
            }
        } else {
            LoginViewModel loginViewModel2 = viewModel;
            // These are the same flag and null value that ParseOneKeyInfoContinuation sets when
            // nothing is parsed, so observers see the same state as a failed parse.
            loginViewModel2.protocolRequired = true;
            loginViewModel2.oneKeyLogin.setValue(null);
            return Unit.INSTANCE;
        }
        return Unit.INSTANCE;
    }
}
