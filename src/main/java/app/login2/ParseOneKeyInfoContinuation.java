/*
 * Coroutine body that turns one token result into the view model's oneKeyLogin value. It raises
 * protocolRequired, then parses the data string as JSON into a OneKeyLoginInfo, but only when the
 * code is 1022. Every other code, and any parse failure, posts null. create copies the code and
 * data into each fresh instance, so the launched coroutine works on exactly the values the
 * callback received.
 */
package app.login2;

import androidx.lifecycle.MutableLiveData;

import com.meta.box.data.model.OneKeyLoginInfo;
import com.meta.box.util.GsonUtil;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import timber.log.Timber;

@DebugMetadata(c = "com.meta.box.ui.login.LoginViewModel$fetchOneKeyInfo$1$1$1$1", f = "LoginViewModel.kt", l = {}, m = "invokeSuspend")
public final class ParseOneKeyInfoContinuation extends SuspendLambda implements Function2<Object, Object, Object> {

    // Result code from the SDK callback; only 1022 leads to parsing.
    public final int code;
    // JSON text, read only when the code is 1022 and ignored otherwise.
    public final String data;
    public final LoginViewModel viewModel;

    public ParseOneKeyInfoContinuation(LoginViewModel viewModel,
                    int code,
                    String data,
                    Continuation<? super ParseOneKeyInfoContinuation> continuation) {
        super(2, (Continuation) continuation);
        this.viewModel = viewModel;
        this.code = code;
        this.data = data;
    }

    @Override
    public final Continuation<Unit> create(Object obj, Continuation<?> continuation) {
        int code = this.code;
        String data = this.data;
        return (Continuation<Unit>) (Continuation) new ParseOneKeyInfoContinuation(
                        viewModel, code, data, (Continuation<? super ParseOneKeyInfoContinuation>) continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ParseOneKeyInfoContinuation) (Object) create((CoroutineScope) coroutineScope,
                        (Continuation<?>) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        ResultKt.throwOnFailure(obj);
        LoginViewModel loginViewModel = viewModel;
        loginViewModel.protocolRequired = true;
        MutableLiveData mutableLiveData = loginViewModel.oneKeyLogin;
        OneKeyLoginInfo loginInfo = null;
        // Example: code 1022 with valid JSON posts the parsed object, while code 1022 with bad
        // JSON, or any other code, posts null.
        if (code == 1022) {
            String data = this.data;
            // Malformed JSON is logged and swallowed, leaving loginInfo null; a null data string also
            // gives null from Gson, so nothing here throws.
            try {
                loginInfo = GsonUtil.gson.fromJson(data, OneKeyLoginInfo.class);
            } catch (Exception e) {
                Timber.e(
                                e,
                                "GsonUtil gsonSafeParse");
            }
        }
        // A value is posted on every path, so observers get exactly one value per callback, with
        // null meaning no usable info.
        mutableLiveData.setValue(loginInfo);
        return Unit.INSTANCE;
    }
}
