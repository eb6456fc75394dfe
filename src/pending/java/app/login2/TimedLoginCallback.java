package app.login2;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class TimedLoginCallback implements m4.d_2 {

    public final LoginViewModel viewModel;
    /**
     * Handed unchanged to OneKeyLoginResultCoroutine with every result.
     */
    public final long timeout;

    public TimedLoginCallback(LoginViewModel loginViewModel,
                    long timeout) {
        viewModel = loginViewModel;
        this.timeout = timeout;
    }

    @Override
    public final void a(int i, String str) {
        OneKeyLoginResultCoroutineKt.onOneKeyLoginResult(viewModel, i, str, timeout);
    }
}
