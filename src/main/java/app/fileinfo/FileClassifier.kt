/*
 * Base for classifiers tied to a built-in type: subclasses decide membership through matches, and
 * may add sub-classification or details.
 */
package app.fileinfo

import com.meta.file.core.ui.AppFileInfoActivity
import java.io.File

internal abstract class FileClassifier(
    type: BuiltinFileType,
) {
    val type: FileClassifyType = type

    /**
     * Null by default, meaning no sub-classification.
     */
    open fun createClassifier(): ((File) -> ClassSubClassifyType?)? = null

    open fun showDetails(
        activity: AppFileInfoActivity,
        files: List<File>,
    ) {
    }

    abstract fun matches(file: File): Boolean
}
