package com.meta.box.function.metaverse

import android.view.View
import android.view.ViewGroup
import app.viewbinding.ConfirmDialogBinding5
import com.meta.biz.ugc.model.EditorConfigJsonEntity

/**
 * The hot-patch panel's cancel button ("取消 Ns") of LanvaLioDialogCoroutine:
 * cancelling stops the countdown early and does what its
 * onFinish does, clearing the controller's timer and removing the panel.
 */
class AppLifecycleCallbacks(
    private val controller: UgcShareDialogController,
    @Suppress("unused") private val config: EditorConfigJsonEntity,
    private val timer: LanvaLioCountdownTimer,
    private val container: ViewGroup,
    private val binding: ConfirmDialogBinding5,
) : View.OnClickListener {
    override fun onClick(view: View) {
        timer.cancel()
        controller.countdownTimer = null
        container.removeView(binding.root)
    }
}
