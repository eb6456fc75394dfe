/*
 * Implements Lifecycle by hand: callers push events through handleLifecycleEvent, which records
 * the event's target state and calls observers synchronously on the calling thread. Observers keep
 * insertion order, duplicates are ignored, and owner must be set before the first event.
 */
package app.lifecycle4

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner

/**
 * 简单的 Lifecycle 实现，由调用方手动分发生命周期事件给观察者。
 */
class LifecycleRegistry2: Lifecycle() {
    companion object {
        /**
         * It lives in the companion object, so all instances share this one lock and dispatch in
         * one registry blocks every other.
         */
        private val LOCK = Any()
    }

    private val observers = ArrayList<Any>()
    private var state: State = State.INITIALIZED
    lateinit var owner: LifecycleOwner

    fun handleLifecycleEvent(event: Event) {
        synchronized(LOCK) {
            // The state is updated before any callback runs. An observer implementing both
            // interfaces gets both calls, DefaultLifecycleObserver first, while other observer
            // types are stored but never called.
            state = event.targetState
            // filterIsInstance makes a copy, so observers added or removed during a callback do
            // not affect this pass.
            val list: List<DefaultLifecycleObserver> = observers.filterIsInstance<DefaultLifecycleObserver>()
            list.forEach {
                when (event) {
                    Event.ON_CREATE -> it.onCreate(owner)
                    Event.ON_START -> it.onStart(owner)
                    Event.ON_RESUME -> it.onResume(owner)
                    Event.ON_PAUSE -> it.onPause(owner)
                    Event.ON_STOP -> it.onStop(owner)
                    Event.ON_DESTROY -> it.onDestroy(owner)
                    Event.ON_ANY -> {}
                }
            }

            observers.filterIsInstance<LifecycleEventObserver>().forEach {
                it.onStateChanged(owner, event)
            }
        }
    }

    override val currentState: State get() {
        synchronized(LOCK) {
            return state
        }
    }

    /**
     * A newly added observer receives no catch-up events; it only sees events dispatched after it
     * joins.
     */
    override fun addObserver(observer: LifecycleObserver) {
        synchronized(LOCK) {
            if (!this.observers.contains(observer)) {
                observers.add(observer)
            }
        }
    }

    override fun removeObserver(observer: LifecycleObserver) {
        synchronized(LOCK) {
            if (this.observers.contains(observer)) {
                observers.remove(observer)
            }
        }
    }
}
