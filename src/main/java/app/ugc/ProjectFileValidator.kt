/*
 * Reports a directory as a project when its editor_config_json.txt reads as non-empty; any read
 * error gives false.
 */
package app.ugc

import java.io.File

class ProjectFileValidator(private val file: File) {
    fun isCorrectProjectFile(): Boolean {
        return runCatching {
            file.resolve("editor_config_json.txt").readText().isNotEmpty()
        }.getOrElse {
            false
        }
    }
}
