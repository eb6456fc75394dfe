/*
 * Fans out activity, application and component events that arrive through VirtualCallback to an
 * ordered list of ActivityLifecycleBase handlers. The init block builds that list once. It reads a
 * KV store from Koin, creates a ViewModelStore and an AndroidViewModelFactory, and registers
 * either an Mgs float view or a float ball depending on the package. Up to three more handlers are
 * appended depending on PandoraToggle flags. The VirtualCallback entry points turn stage enums
 * into the ActivityLifecycleBase hooks. Each hook walks the list in insertion order while holding
 * a lock on it, so events from different threads never interleave within one pass.
 */
package app.gametime

import android.app.Activity
import app.delegate.AppRuntime.ActivityStage
import app.delegate.AppRuntime.ApplicationStage
import app.delegate.AppRuntime.VirtualCallback
import android.app.Application
import android.content.ComponentName
import android.os.Bundle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.coupon.RecommendCouponLifecycle
import app.dao.MetaAppDao
import app.kv.MetaKVStore
import app.repair.RepairCenter
import app.startup4.WebViewSetup
import app.util3.MvrxEmojiHelper
import com.meta.box.ad.entrance.adfree.kv.UserZalsaRexKV
import com.meta.box.app.initialize.ProcessTag
import com.meta.box.function.metaverse.InGameLifecycleTracker
import com.meta.box.function.metaverse.KoinHolder
import com.meta.box.function.pandora.PandoraToggle
import floatball.MgsFloatViewLifecycle
import floatball2.ActivityLifecycleReporter
import floatball2.FloatBallManager
import floatball2.FloatingPlayTimeManager
import floatball2.QuitGameFloatController
import floatingball.HealthGameLifecycle

/**
 * context supplies the package name used for the Mgs check and is given to SchemeGameLifecycle and
 * GameTimeTracker; metaApp backs the view model factory and most other handlers.
 */
class AppLifecycleDispatcher(context: Application, metaApp: Application) : ActivityLifecycleBase(), VirtualCallback {

    /**
     * List order is dispatch order, and the shown code adds entries only during init; an exception
     * thrown by one handler propagates out of the loop and skips every handler after it.
     */
    val callbacks: ArrayList<ActivityLifecycleBase>

    init {
        // Throws IllegalStateException when KoinHolder.koinApplication is null, so the dispatcher
        // can only be constructed after Koin has started.
        val userZalsaRexKv: UserZalsaRexKV =
            (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaKVStore>().userZalsaRexKV
        appViewModelStore = ViewModelStore()
        viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(metaApp)
        // One instance serves twice: it supplies GameTimeTracker's package and app name providers,
        // and it is also registered near the end of the list, so it receives events itself.
        val virtualEngineHelper = SchemeGameLifecycle(context)
        callbacks = arrayListOf(MetaLifecycleDelegate(),
            TrackingLifecycleCallbacks(),
            QuitGameFloatController(metaApp),
            GameTimeTracker(context).also {
                it.packageNameProvider = virtualEngineHelper.firstParamValue
                it.appNameProvider = virtualEngineHelper.secondParamValue
            },
            ServiceHolders.gameInteractorLazy.value.isMgsGame(context.packageName).let { result ->
                if (result) {
                    MvrxEmojiHelper.initEmojis(metaApp)
                    ServiceHolders.emojiInteractorLazy.value.initNetEmoji()
                    MgsFloatViewLifecycle(
                        context,
                        metaApp,
                        ServiceHolders.appServiceLazy.value,
                        false
                    )
                } else {
                    FloatBallManager(context, metaApp)
                }
            },
            RalviLiaListener(metaApp),
            LaunchResultLifeCycle(null),
            PackageLifecycleCallbacks(ProcessTag.VA_P, false),
            MetaAppLifecycle(metaApp),
            InGameLifecycleTracker.also { it.metaApp = metaApp },
            RealNameLifecycle(metaApp, null),
            GameStatusLifecycle(),
            WebViewSetup(),
            GameAppraiseFragment(metaApp, null),
            MgsDallaVelLifecycle(metaApp, false, null),
            ActivityLifecycleReporter(metaApp, false, null),
            virtualEngineHelper,
            ProcessRecordLifecycle()
        )
        // The lock check uses the KV store read at the top of init, so the play-time manager is
        // added only when the toggle is on and the entrance is not locked at construction time.
        if (PandoraToggle.openMotivationTask && !userZalsaRexKv.isEntranceLocked()) {
            callbacks.add(FloatingPlayTimeManager(metaApp, null))
        }
        // MetaAppDao is resolved from Koin only when this toggle is on, and it fails the same way
        // if Koin has not started.
        if (PandoraToggle.isHealGameOpen) {
            val metaAppDao =
                (KoinHolder.koinApplication ?: error("KoinApplication has not been started")).koin.get<MetaAppDao>()
            callbacks.add(HealthGameLifecycle(metaApp, metaAppDao))
        }
        // The coupon handler needs both the toggle on and repair disabled; if either condition
        // fails, it is never registered for this dispatcher's lifetime.
        if (PandoraToggle.isRecommendCouponOpen) {
            if (!RepairCenter.isRepairEnabled()) {
                callbacks.add(RecommendCouponLifecycle(metaApp))
            }
        }
    }

    override fun onActivityPreCreated(activity: Activity, stage: ActivityStage) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityPreCreated(activity, stage)
            }
        }
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityCreated(activity, savedInstanceState)
            }
        }
    }

    override fun onActivityStarted(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityStarted(activity)
            }
        }
    }

    override fun onActivityResumed2(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityResumed2(activity)
            }
        }
    }

    override fun onActivityPaused(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityPaused(activity)
            }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityStopped(activity)
            }
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivitySaveInstanceState(activity, outState)
            }
        }
    }

    override fun onActivityPreDestroyed(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityPreDestroyed(activity)
            }
        }
    }

    override fun onActivityPostDestroyed(activity: Activity) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onActivityPostDestroyed(activity)
            }
        }
    }

    /**
     * The store and factory are assigned to each handler immediately before its own
     * onApplicationCreated, inside the same lock, so a handler cannot see them before this event.
     */
    override fun onApplicationCreated(context: Application) {
        synchronized(callbacks) {
            callbacks.forEach {
                // every callback shares this dispatcher's view model store and factory
                it.appViewModelStore = this.viewModelStore
                it.viewModelFactory = this.viewModelFactory
                it.onApplicationCreated(context)
            }
        }
    }

    override fun onApplicationConfigurationChanged(
        context: Application,
        stage: ApplicationStage
    ) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onApplicationConfigurationChanged(context, stage)
            }
        }
    }

    override fun onApplicationLowMemory(context: Application) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onApplicationLowMemory(context)
            }
        }
    }

    override fun onAppComponentChanged(action: String, componentName: ComponentName?, bundle: Bundle?) {
        synchronized(callbacks) {
            callbacks.forEach {
                it.onAppComponentChanged(action, componentName, bundle)
            }
        }
    }

    /**
     * Every activity event first reaches onActivityPreCreated with its stage, then at most one
     * stage hook. For example, RESUMED calls onActivityPreCreated(activity, RESUMED) and then
     * onActivityResumed2. CREATED goes to onActivityCreated when isCreatedViaBundle is true and to
     * onActivityStarted otherwise. Unlisted stages stop after the first call.
     */
    fun dispatchActivityEvent(activity: Activity, stage: ActivityStage, bundle: Bundle?, isCreatedViaBundle: Boolean) {
        onActivityPreCreated(activity, stage)
        when (stage) {
            ActivityStage.CREATED -> if (isCreatedViaBundle) onActivityCreated(activity, bundle) else onActivityStarted(activity)
            ActivityStage.DESTROYED -> onActivityPreDestroyed(activity)
            ActivityStage.REAL_DESTROYED -> onActivityPostDestroyed(activity)
            ActivityStage.STOPPED -> onActivityStopped(activity)
            ActivityStage.PAUSED -> onActivityPaused(activity)
            ActivityStage.RESUMED -> onActivityResumed2(activity)
            ActivityStage.SAVE_INSTANCE_STATE -> onActivitySaveInstanceState(activity, bundle)
            else -> { }
        }
    }

    /**
     * Passing false routes a CREATED stage to onActivityStarted with no bundle.
     */
    override fun onActivityEvent(activity: Activity, stage: ActivityStage) {
        dispatchActivityEvent(activity, stage, null, false)
    }

    /**
     * Passing true routes a CREATED stage to onActivityCreated with the supplied bundle.
     */
    override fun onActivityEventWithBundle(activity: Activity, stage: ActivityStage, bundle: Bundle?) {
        dispatchActivityEvent(activity, stage, bundle, true)
    }

    /**
     * Every application stage first reaches onApplicationConfigurationChanged; CREATED and
     * LOW_MEMORY then also trigger their own hook.
     */
    override fun onApplicationEvent(application: Application, stage: ApplicationStage) {
        onApplicationConfigurationChanged(application, stage)
        when (stage) {
            ApplicationStage.CREATED -> onApplicationCreated(application)
            ApplicationStage.LOW_MEMORY -> onApplicationLowMemory(application)
            else -> { }
        }
    }

    override fun onComponentEvent(action: String, componentName: ComponentName?, bundle: Bundle?) {
        onAppComponentChanged(action, componentName, bundle)
    }

    /**
     * Reset leaves the handler list and their state untouched.
     */
    override fun onReset() { }

}
