/*
 * Reads the lock field through the fragment's binding only after the half-second delay has passed.
 * So the binding has to be available when the coroutine resumes.
 */
package com.meta.box.ui.developer

import android.content.Context
import android.view.inputmethod.InputMethodManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

// Waits briefly, then focuses the lock input and shows the soft keyboard.
class DevLockFocusCoroutine(private val developerFragment: DeveloperFragment) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        delay(500L)
        val editText = developerFragment.binding.etDevLock
        editText.requestFocus()

        val systemService = editText.context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // SHOW_IMPLICIT marks the keyboard request as not directly asked for by the user, so the
        // input method may decline it.
        systemService.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT)
    }
}
