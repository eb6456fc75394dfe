package com.meta.box.data.model

/**
 * Content posted through LiveData that is to be handled once: [getContentIfNotHandled] hands it
 * out the first time and null after that.
 */
open class EventWrapper<out T>(private val content: T) {

    var hasBeenHandled = false
        private set

    fun getContentIfNotHandled(): T? {
        if (hasBeenHandled) return null
        hasBeenHandled = true
        return content
    }
}
