/*
 * Starts the chosen template through the fragment's launch helper, using its pending timestamp. A
 * null template does nothing.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.ui.detail.ugc.UgcDetailFragmentV2

/**
 * Handles template selection: launches the template via template launcher.
 */
class TemplateSelectHandler2(
    private val fragment: UgcDetailFragmentV2,
) : Function1<EditorTemplate?, Unit> {
    override fun invoke(template: EditorTemplate?) {
        template ?: return
        fragment.launchHelper.startTemplateGame(template, 7902, fragment.pendingTimestamp, 4)
    }
}
