/*
 * Increments crashLiveData by one and treats an unset value as 0; assigning LiveData.value must
 * happen on the main thread.
 */
package com.meta.box.app.initialize

object CounterIncrementAction : () -> Unit {
    override fun invoke() {
        AppCrashInitializer.crashLiveData.apply { value = (value ?: 0) + 1 }
    }
}
