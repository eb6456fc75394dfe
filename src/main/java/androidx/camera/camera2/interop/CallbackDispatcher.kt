package androidx.camera.camera2.interop

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.meta.box.ui.developer.DeveloperEnvFragment
import app.util6.ToastUtil2
import timber.log.Timber

// Shared callback object; kind selects which behaviour a multi-use callback runs. Only kind 8
// (DeveloperEnvFragment's QR-scan launcher) is created; the other kinds stand unchanged in
// CallbackDispatcherUncalled.kt.
class CallbackDispatcher(val owner: Any, val kind: Int) :
    ActivityResultCallback<Any?> {

    override fun onActivityResult(result: Any?) {
        // Kinds 8, 16 and 17 receive an ActivityResult. Every other kind receives a Boolean.
        when(kind) {
            8 -> {
                val developerEnvFragment = owner as DeveloperEnvFragment
                val activityResult = result as ActivityResult
                if (activityResult.resultCode == -1) {
                    // Even with RESULT_OK the data intent may be null, and value then stays null.
                    val intent = activityResult.data
                    var value: String? = null
                    if (intent != null) {
                        value = intent.getStringExtra("SCAN_RESULT")
                    }
                    Timber.d("QrScan result： %s", value)
                    ToastUtil2.showToastIfNotEmpty(value)
                } else {
                    ToastUtil2.showToastIfNotEmpty("qr scan error")
                }
            }
        }
    }
}
