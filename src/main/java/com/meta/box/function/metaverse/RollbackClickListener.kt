/*
 * Handles a tap on the rollback button. It reports the rollback with true, cancels the countdown
 * and clears the host's reference to it, and removes the dialog from its container. It then posts
 * a UgcRollbackEvent on CpEventBus, carrying the original file's absolute path and the editor
 * config, and starts the game exit flow with the application context.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.biz.ugc.model.UgcDraftInfo
import com.meta.box.data.model.event.share.UgcRollbackEvent
import app.elvotec.CpEventBus
import app.viewbinding.ConfirmDialogBinding5 as ConfirmDialogBinding
import java.io.File

class RollbackClickListener(
    private val host: UgcShareDialogController,
    private val config: EditorConfigJsonEntity,
    private val timer: LanvaLioCountdownTimer,
    private val container: ViewGroup,
    private val dialog: ConfirmDialogBinding,
    private val originFile: File,
    private val activity: Activity
) : View.OnClickListener {
    override fun onClick(view: View) {
        host.reportEditorRollback(config, true)
        timer.cancel()
        host.countdownTimer = null
        container.removeView(dialog.root)
        CpEventBus.post(
            UgcRollbackEvent(
                UgcDraftInfo(
                    originFile.absolutePath,
                    config
                )
            )
        )
        MetaverseGameExitHelper.startGameExit(activity.application)
    }
}
