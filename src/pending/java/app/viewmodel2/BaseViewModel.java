package app.viewmodel2;

import app.core.f_2;
import app.core.s_2;

import app.util2.AppUtils;

import kotlinx.coroutines.CoroutineDispatcher;

import coroutines.f0_2;
import coroutines.r1_2;
import kotlinx.coroutines.Dispatchers;

/**
 * Every instance builds its own scope in the constructor. onCleared passes that scope to f0_2.c.
 */
public abstract class BaseViewModel implements Clearable {
    public final f_2 scope;

    public BaseViewModel() {
        r1_2 job = AppUtils.newEmptyInstance();
        CoroutineDispatcher dispatcher = Dispatchers.getDefault();
        scope = f0_2.a(job.plus(s_2.a.t()));
    }

    @Override
    public void onCleared() {
        f0_2.c(scope);
    }
}
