/*
 * Ties an EditorGameOrientationController's listeners to one activity's lifecycle. On ON_CREATE it
 * stores a weak reference to the activity, registers the set and get orientation message
 * listeners, and adds the configuration-change listener. On ON_DESTROY it removes those same three
 * listeners. Other events are only logged.
 */
package com.meta.box.function.metaverse

import androidx.activity.ComponentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meta.biz.ugc.model.GetOrientationMsg
import com.meta.biz.ugc.model.SetOrientationMsg
import java.lang.ref.WeakReference
import logging.Logger2
import message.MessageListenerRegistry

class BindActivityObserver(
    private val controller: EditorGameOrientationController,
    private val activity: ComponentActivity
) : LifecycleEventObserver {
    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        Logger2.info("MWGameOrientationController BoundActivity received lifecycle event $event")
        if (event == Lifecycle.Event.ON_CREATE) {
            Logger2.info("MWGameOrientationController bindInternal activity $activity")
            // The weak reference keeps the controller from holding the activity strongly.
            controller.activityRef = WeakReference(activity)
            //注册消息监听
            MessageListenerRegistry.register(controller.setOrientationListener, SetOrientationMsg::class.java)
            MessageListenerRegistry.register(controller.getOrientationListener, GetOrientationMsg::class.java)
            activity.addOnConfigurationChangedListener(controller.configChangeListener)
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            Logger2.info("MWGameOrientationController unbindInternal activity $activity")
            // Unregistered by the listener alone, without the message class used at registration.
            MessageListenerRegistry.unregister(
                controller.setOrientationListener
            )
            MessageListenerRegistry.unregister(controller.getOrientationListener)
            activity.removeOnConfigurationChangedListener(controller.configChangeListener)
        }
    }
}
