/*
 * Makes a ConstraintLayout its own LifecycleOwner and ViewModelStoreOwner, backed by a lazily
 * created LifecycleRegistry and ViewModelStore. The lifecycle reaches CREATED during construction.
 * After that, window visibility drives START and STOP, window focus drives RESUME and PAUSE, and
 * detaching from the window clears the ViewModels and dispatches DESTROY. These callbacks are
 * final, so subclasses cannot change the mapping.
 */
package com.meta.box.ui.mgs

import android.content.Context
import android.util.AttributeSet
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

import org.koin.core.Koin
import org.koin.core.component.KoinComponent

abstract class MgsBaseConstraintLayout :
    ConstraintLayout,
    LifecycleOwner,
    KoinComponent,
    ViewModelStoreOwner {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Declared above the init block because Kotlin runs initializers in declaration order;
     * otherwise init would read a delegate that is not yet assigned.
     */
    private val lifecycleRegistryLazy = lazy { LifecycleRegistry(this) }
    private val lifecycleRegistry by lifecycleRegistryLazy
    private val viewModelStoreLazy = lazy { ViewModelStore() }
    private val _viewModelStore by viewModelStoreLazy

    override val lifecycle: Lifecycle
        get() {
            return lifecycleRegistry
        }

    override val viewModelStore: ViewModelStore
        get() {
            return _viewModelStore
        }

    init {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    final override fun onDetachedFromWindow() {
        // ViewModels are cleared before observers see ON_DESTROY, and both happen before the
        // superclass handles the detach.
        viewModelStore.clear()

        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)

        super.onDetachedFromWindow()
    }

    final override fun onWindowFocusChanged(hasWindowFocus: Boolean) {
        super.onWindowFocusChanged(hasWindowFocus)
        if (hasWindowFocus) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        }
    }

    final override fun onWindowVisibilityChanged(windowVisibility: Int) {
        super.onWindowVisibilityChanged(windowVisibility)
        if (windowVisibility == View.VISIBLE) {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        } else {
            lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        }
    }

    /**
     * Only delegates to the KoinComponent default, which returns the global Koin instance.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }
}
