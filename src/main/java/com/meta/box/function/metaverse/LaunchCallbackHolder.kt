package com.meta.box.function.metaverse

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import com.meta.box.data.interactor.LambdaObserver
import com.meta.box.util.extension.LifecycleCallback

/** Screens that want the engine's game start answers while they are resumed. */
interface MWLaunchCallback<T> {
    fun observe(owner: LifecycleOwner, observer: LambdaObserver<T>)
}

/** The game start answers of the engine (EngineCallNotifier, LaunchCallbackDispatcher). */
object LaunchCallbackHolder {
    val callbackLazy: Lazy<MWLaunchCallback<String>> = lazy { MWLaunchCallbackImpl<String>() }
}

/** The engine's last game start answer; empty when the start went through. */
object EngineMessageHolder {
    val messageLiveData = MutableLiveData<String>()
}

/** Told whether a game start went through. */
interface LaunchCallback {
    fun onSuccess()

    fun onFailed()
}

/** Listeners of game starts. */
object LaunchCallbackRegistry {
    val callbacks = LifecycleCallback<LaunchCallback>()
}
