/*
 * Starts the editor from a chosen template with the fragment's source and the fixed arguments 7902
 * and 4; a null selection is ignored.
 */
package app.ugc.detail

import com.meta.biz.ugc.model.EditorTemplate
import com.meta.box.ui.detail.ugc.UgcDetailFragment

class TemplateSelectHandler(private val fragment: UgcDetailFragment) : (EditorTemplate?) -> Unit {
    override operator fun invoke(template: EditorTemplate?) {
        template ?: return
        fragment.editorInteractor.startFromTemplate(template, 7902, fragment.source, 4)
    }
}
