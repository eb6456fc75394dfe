/*
 * Handles a dialog click by reporting an editor update as the resource type, making the rollback
 * button unclickable, sliding the top panel out and partly hiding the middle panel.
 */
package com.meta.box.function.metaverse

import android.app.Activity
import android.view.View
import app.viewbinding.ConfirmDialogBinding5
import com.meta.biz.ugc.model.EditorConfigJsonEntity
import com.meta.box.util.extension.setVisibilityAnimatedPartial

class ShareDialogClickListener(private val controller: UgcShareDialogController,
                               private val entity: EditorConfigJsonEntity,
                               private val binding: ConfirmDialogBinding5,
                               private val activity: Activity,) : View.OnClickListener {
    override fun onClick(view: View) {
        controller.reportEditorUpdate(entity, true)

        binding.rollbackButton.setClickable(false)

        val topLayout = binding.clTop
        // The target is minus twice the panel's bottom; for example, a bottom of 300 moves it to
        // -600, past the parent's top. TopPanelShowAction runs when the slide ends.
        UgcShareDialogController.animateViewTranslation(
            topLayout, topLayout.translationY, -topLayout.bottom * 2f,
            TopPanelShowAction(activity, binding)
        )
        binding.clMid.setVisibilityAnimatedPartial(false, 3)
    }

}
