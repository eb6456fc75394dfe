/*
 * A MutableLiveData that delivers each value set through setValue at most once. setValue raises a
 * shared pending flag, and each observer registered through observe or observeForever is wrapped
 * so it forwards a change only if it can atomically clear that flag. One flag serves all wrappers,
 * so the first wrapper to run takes the value and later observers get nothing, which is why a
 * second registration logs a warning. An observer added after the flag is cleared receives nothing
 * until the next setValue.
 */
package app.util6

import logging.Logger2

import androidx.annotation.MainThread
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

class AppraiseLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)
    @MainThread
    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            Logger2.w("Multiple observers registered but only one will be notified of changes.")
        }
        // Observe the internal MutableLiveData
        super.observe(owner) { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    override fun observeForever(observer: Observer<in T?>) {
        if (hasActiveObservers()) {
            Logger2.w("Multiple observers registered but only one will be notified of changes.")
        }
        super.observeForever { t ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(t)
            }
        }
    }

    @MainThread
    override fun setValue(t: T?) {
        // The flag is raised before super.setValue, so it is already set when LiveData dispatches
        // to the wrapped observers.
        pending.set(true)
        super.setValue(t)
    }

    companion object {
        private const val INITIAL_VALUE = 0
    }
}
