/*
 * Chains a permission request into a content picker for one fragment. Once every requested
 * permission is granted, the picker opens with `mimeType`. The picked `Uri` goes to
 * `resultCallback` once, and the callback is then cleared. It must observe the fragment's
 * lifecycle before `ON_CREATE` so both launchers get registered. Callers set `mimeType` and
 * `resultCallback`, then launch `permission`.
 */
package com.meta.box.ui.developer

import android.net.Uri
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

class OpenFileLauncher(val fragment: Fragment): LifecycleObserver {

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    fun onCreate() {
        permissionLauncher = fragment.registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions()) { map ->
            // Pick a file only once every requested permission has been granted
            when {
                // A result with no denied entry opens the picker, including an empty one; any
                // denial ends the flow silently.
                map.filter { !it.value }.isEmpty() -> {
                    pickFileLauncher.launch(mimeType)
                }
            }
        }
        pickFileLauncher = fragment.registerForActivityResult(ActivityResultContracts.GetContent()) {
            // A cancelled pick returns null; the callback is kept for the next attempt.
            it ?: return@registerForActivityResult
            val callback = resultCallback
            if (callback != null) {
                callback.invoke(it)
                // Cleared after one use, so each pick needs a fresh callback.
                resultCallback = null
            }
        }
    }

    private lateinit var permissionLauncher: ActivityResultLauncher<Array<String>>
    private lateinit var pickFileLauncher: ActivityResultLauncher<String>

    /** Asks for the storage permissions; once all are granted the file picker opens. */
    val permission: ActivityResultLauncher<Array<String>> get() = permissionLauncher

    var mimeType: String = ""
    var resultCallback: ((Uri)->Unit)? = null
}
