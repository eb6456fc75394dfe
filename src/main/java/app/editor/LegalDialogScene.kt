package app.editor

import androidx.lifecycle.lifecycleScope
import compliance.MarketingHelper
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.coroutines.suspendCoroutine

class LegalDialogScene() : ChainedTask("LegalDialogScence") {
    override fun execute() {
        if (!helper.paused){
            finish()
            return
        }
        activity.lifecycleScope.launch {
            awaitDevicePermissionPopup()
        }
    }

    /**
     * Shows the device-information permission dialog when its marketing key is active and waits
     * for its confirm; then finishes the scene.
     */
    suspend fun awaitDevicePermissionPopup() {
            if (MarketingHelper.isActive("device_information_permission_popup")) {
                // Suspends until the dialog confirms. The dialog is shown only once the activity
                // has reached the resumed state.
                suspendCoroutine<Boolean> {
                    activity.lifecycleScope.launchWhenResumed {
                        ShowProtocolCoroutine(this@LegalDialogScene, it).invokeSuspend()
                    }
                }
            }
            delay(1)
            finish()
    }

    /**
     * Finishes the scene without the permission dialog.
     */
    fun dismiss() {
        finish()
    }
}
