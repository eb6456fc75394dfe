package com.meta.box.function.metaverse

import android.app.Application
import androidx.lifecycle.ViewModelProvider
import app.gametime.ActivityLifecycleBase
import app.lifecycle5.LifecycleActions
import app.lifecycle5.MetaVerseLoader
import app.process.DescriptorNode
import com.meta.box.function.analytics.resid.ResIdBean
import logging.Logger2

/**
 * Hands the engine's game activity events to the host's in-game callbacks. The hooks follow the
 * mapping of ActivityLifecycleOwnerCallbacks: create goes to onActivityStarted, start to
 * onActivityPreDestroyed, resume to onActivityStopped, pause to onActivityPaused, stop to
 * onActivityPostDestroyed and destroy to onActivityResumed2.
 */
class ChoiceCardAdapter(
    private val application: Application,
    private val processTag: DescriptorNode,
) : (LifecycleActions) -> Unit {

    override fun invoke(actions: LifecycleActions) {
        Logger2.log("MetaVerse game lifecycle in $processTag")
        InGameLifecycleTracker.metaApp = application
        MetaverseGameExitHelper.viewModelFactory = ViewModelProvider.AndroidViewModelFactory.getInstance(application)
        MetaverseGameExitHelper.othersInstances = arrayOf(InGameLifecycleTracker, UgcShareDialogController(application, RunningTsGame))
        // The callbacks share one view model store, as the game process's callbacks do.
        val listeners = ArrayList<ActivityLifecycleBase>()
        MetaverseGameExitHelper.othersInstances.forEach {
            it.appViewModelStore = MetaverseGameExitHelper.viewModelStore
            it.viewModelFactory = MetaverseGameExitHelper.viewModelFactory
            listeners.add(it)
        }
        actions.onCreate = ActivityItemsNotifier(listeners)
        actions.onStart = ActivityActionsInvoker(listeners)
        actions.onResume = { activity, _ -> listeners.forEach { it.onActivityStopped(activity) } }
        actions.onPause = ActivityStartNotifier(listeners)
        actions.onStop = ActivityResumeNotifier(listeners)
        actions.onDestroy = { activity, _ -> listeners.forEach { it.onActivityResumed2(activity) } }
    }
}

/** The TS game the engine runs, as the in-game share controller reads it. */
private object RunningTsGame : UgcShareDialogController.GameInfoProvider {
    override fun getGameId(): String = MetaVerseLoader.getLocalLoader().gameId

    override fun getResIdBean(): ResIdBean =
        MetaverseGameExitHelper.findResIdBean(getGameId(), MetaVerseLoader.getLocalLoader().gamePkg)
}
