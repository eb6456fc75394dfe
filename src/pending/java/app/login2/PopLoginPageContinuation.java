/*
 * Holds the suspended state of LoginFragment.popLoginPage so that call can resume after
 * suspending. On resume it stores the result, sets the top bit of state, and calls popLoginPage
 * again with this object as its continuation.
 */
package app.login2;

import com.meta.box.data.model.MetaUserInfo;
import com.meta.box.ui.login.LoginFragment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.jvm.internal.DebugMetadata;

@DebugMetadata(c = "com.meta.box.ui.login.LoginFragment", f = "LoginFragment.kt", l = {567}, m = "popLoginPage")
public final class PopLoginPageContinuation extends ContinuationImpl {

    public MetaUserInfo userInfo;
    public LoginFragment loginFragment;
    public final LoginFragment fragment;
    public Object result;
    public int state;

    public PopLoginPageContinuation(LoginFragment loginFragment,
                    Continuation<? super PopLoginPageContinuation> continuation) {
        super((Continuation) continuation);
        fragment = loginFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        result = obj;
        state |= 0x80000000;
        return LoginFragment.popLoginPage(fragment, null, this);
    }
}
