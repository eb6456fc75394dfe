/*
 * Holds one template so its project file download can be started later through the suspending run.
 */
package app.lanvalio

import app.ugc.EditorLocalHelper
import com.meta.biz.ugc.model.EditorTemplate

class CreateNewProjectFile(
    private val template: EditorTemplate,
) {

    suspend fun run() = EditorLocalHelper.downloadProjectFile(template)

}
