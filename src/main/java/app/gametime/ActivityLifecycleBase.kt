/*
 * Base class for objects that receive activity and application lifecycle events. Every hook is an
 * empty open method, so a subclass overrides only the events it needs. The class also serves as
 * the ViewModelStoreOwner, using a store that is assigned from outside.
 */
package app.gametime

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import app.delegate.AppRuntime
import org.koin.core.Koin
import org.koin.core.component.KoinComponent

/**
 * Lifecycle callbacks with empty default implementations; also owns the
 * application-wide [ViewModelStore].
 */
open class ActivityLifecycleBase : ViewModelStoreOwner, KoinComponent {

    /**
     * Must be assigned before viewModelStore is read, because the getter below checks for it.
     */
    lateinit var appViewModelStore: ViewModelStore

    var viewModelFactory: ViewModelProvider.Factory? = null

    open fun onActivityPreCreated(activity: Activity, stage: AppRuntime.ActivityStage) {

    }

    open fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {

    }

    open fun onActivityStarted(activity: Activity) {

    }

    open fun onActivityResumed2(activity: Activity) {

    }

    open fun onActivityPaused(activity: Activity) {

    }

    open fun onActivityStopped(activity: Activity) {

    }

    open fun onActivitySaveInstanceState(activity: Activity, savedInstanceState: Bundle?) {

    }

    open fun onActivityPreDestroyed(activity: Activity) {

    }

    open fun onActivityPostDestroyed(activity: Activity) {

    }

    open fun onApplicationCreated(application: Application) {

    }

    open fun onApplicationConfigurationChanged(application: Application, stage: AppRuntime.ApplicationStage) {

    }

    open fun onApplicationLowMemory(application: Application) {

    }

    open fun onAppComponentChanged(action: String, name: ComponentName?, value:Bundle?) {

    }

    /**
     * Only delegates to the KoinComponent default implementation.
     */
    override fun getKoin(): Koin {
        return super.getKoin()
    }

    override val viewModelStore: ViewModelStore
        get() {
            // Reading the store before it is assigned throws IllegalStateException with this
            // message, instead of the uninitialized-property error that lateinit would raise.
            check(::appViewModelStore.isInitialized) {
                "You can't request ViewModel before Application onCreate call."
            }
            return appViewModelStore
        }

}
