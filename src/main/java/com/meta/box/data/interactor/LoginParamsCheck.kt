package com.meta.box.data.interactor

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * The steps GuestLoginObserver starts: each runs the callback given to
 * AccountInteractor.availableLoginParams with true, on the global scope.
 */
object LoginParamsCheck {
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun launch(callback: Function2<*, *, *>) {
        GlobalScope.launch {
            (callback as suspend (Boolean) -> Unit).invoke(true)
        }
    }
}
