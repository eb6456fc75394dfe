/*
 * Gives each view model a coroutine scope on the main dispatcher's immediate variant, using the
 * job from AppUtils.newEmptyInstance.
 */
package app.viewmodel2;

import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

import app.util2.AppUtils;

import kotlinx.coroutines.CoroutineDispatcher;

import kotlinx.coroutines.CompletableJob;
import kotlinx.coroutines.Dispatchers;

/**
 * Every instance builds its own scope in the constructor. onCleared cancels that scope.
 */
public abstract class BaseViewModel implements Clearable {
    public final CoroutineScope scope;

    public BaseViewModel() {
        CompletableJob job = AppUtils.newEmptyInstance();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        // Work started from the main thread runs at once instead of being posted.
        scope = CoroutineScopeKt.CoroutineScope(job.plus(Dispatchers.getMain().getImmediate()));
    }

    @Override
    public void onCleared() {
        // Cancelling the scope also cancels its job and every coroutine launched in it. Overrides
        // must call super.
        CoroutineScopeKt.cancel(scope, null);
    }
}
