/*
 * Auth listener that passes each result code and text, together with the timeout given at
 * construction, on to onOneKeyLoginResult for the view model.
 */
package app.login2;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class TimedLoginCallback implements listener.AuthListener {

    public final LoginViewModel viewModel;
    public final long timeout;

    public TimedLoginCallback(LoginViewModel loginViewModel,
                    long timeout) {
        viewModel = loginViewModel;
        this.timeout = timeout;
    }

    @Override
    public final void onAuth(int code, String result) {
        OneKeyLoginResultCoroutineKt.onOneKeyLoginResult(viewModel, code, result, timeout);
    }
}
