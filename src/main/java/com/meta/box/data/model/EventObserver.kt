package com.meta.box.data.model

import androidx.lifecycle.Observer

/**
 * An [Observer] for [EventWrapper]s, simplifying the pattern of checking if the [EventWrapper]'s content has
 * already been handled.
 *
 * [onEventUnhandledContent] is *only* called if the [EventWrapper]'s contents has not been handled.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) :
    Observer<EventWrapper<out T>> {
    override fun onChanged(wrappedContent: EventWrapper<out T>) {
        // A null wrapper, already-handled content, or null content never reaches the callback.
        wrappedContent.getContentIfNotHandled()?.let {
            onEventUnhandledContent(it)
        }
    }
}
