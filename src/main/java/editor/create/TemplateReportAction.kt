/*
 * Starts the template's game through the fragment's launch helper, stamped with the current time,
 * only when the dialog result is 1 or 2. Other results do nothing.
 */
package editor.create

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.ui.editor.create.EditorCreateFragment

class TemplateReportAction(
    private val fragment: EditorCreateFragment,
    private val template: EditorTemplate
) : Function1<Int, Unit> {
    override fun invoke(result: Int) {
        if (result == 2 || result == 1) {
            fragment.launchHelper.startTemplateGame(template, 7003, System.currentTimeMillis(), 2)
        }
    }
}
