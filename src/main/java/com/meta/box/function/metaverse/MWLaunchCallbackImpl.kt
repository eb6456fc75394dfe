/*
 * Keeps a LambdaObserver set for each LifecycleOwner and pushes each dispatched value to observers
 * whose owner is resumed at that moment. Values are not kept for owners that resume later. An
 * owner's entry is dropped on ON_DESTROY.
 */
package com.meta.box.function.metaverse

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import com.meta.box.data.interactor.LambdaObserver

class MWLaunchCallbackImpl<T> : MWLaunchCallback<T>, LifecycleEventObserver {

    private val ownerCallbacks = LinkedHashMap<LifecycleOwner, LinkedHashSet<LambdaObserver<T>>>()

    override fun observe(owner: LifecycleOwner, observer: LambdaObserver<T>) {
        synchronized(ownerCallbacks) {
            ownerCallbacks[owner].let {
                // The class registers itself on an owner's lifecycle only when that owner has no
                // set yet, so each owner is registered once.
                if (it == null) {
                    owner.lifecycle.addObserver(this)
                }
                //添加回调方法到集合中
                ownerCallbacks[owner] = (it ?: LinkedHashSet()).also { set ->
                    set.add(observer)
                }
            }
        }
    }

    fun dispatch(value:T){
        // Copies the sets under the lock and calls observers outside it, so an observer can call
        // observe without changing a set mid-iteration.
        val snapshot = synchronized(ownerCallbacks) { ownerCallbacks.mapValues { it.value.toList() } }
        snapshot.forEach{ entry ->
            if (entry.key.lifecycle.currentState == Lifecycle.State.RESUMED) {
                entry.value.forEach {
                    it.onChanged(value)
                }
            }
        }
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            synchronized(ownerCallbacks) {
                ownerCallbacks.remove(source)
            }
        }
    }
}
