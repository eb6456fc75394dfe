package com.meta.box.function.editor.analytic

import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class SimpleItemShowHelper<K, T>(mFragment: Fragment) : LifecycleObserver {
    val items = hashMapOf<K, T>()

    var callback: ((K, T) -> Unit)? = null

    init {
        mFragment.lifecycle.addObserver(this)
    }

    /**
     * Stores an item that came into view. A key not stored yet is reported through callback once;
     * removing it from items lets it be reported again.
     */
    fun recordShow(key: K, value: T) {
        if (!items.containsKey(key)) {
            items[key] = value
            callback?.invoke(key, value)
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    fun onResume() {
        itemShow()
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    fun onPause() {
    }

    /**
     * Runs the callback once per stored entry on every resume. Nothing happens when the map is
     * empty or the callback is null.
     */
    private fun itemShow() {
        if (items.size > 0) {
            // 对每个 item 触发一次回调
            items.mapKeys {
                callback?.invoke(it.key, it.value)
            }
        }
    }
}
