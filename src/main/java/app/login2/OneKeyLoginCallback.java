/*
 * Token listener that hands each SDK result code and text to a new ParseOneKeyInfoContinuation
 * launched in the view model's scope, so parsing and the LiveData update run inside that scope and
 * are cancelled with it.
 */
package app.login2;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.CoroutineScope;

public final class OneKeyLoginCallback implements listener.TokenListener {
    public final LoginViewModel viewModel;

    public OneKeyLoginCallback(LoginViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final void onToken(int code, String result) {
        LoginViewModel viewModel = this.viewModel;
        CoroutineScope viewModelScope = ViewModelKt.getViewModelScope(viewModel);
        kotlinx.coroutines.BuildersKt.launch(viewModelScope, kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new ParseOneKeyInfoContinuation(viewModel, code, result, null));
    }
}
