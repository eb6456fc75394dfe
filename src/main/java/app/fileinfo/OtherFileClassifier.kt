package app.fileinfo

import java.io.File

/**
 * Matches every file; added last, it takes what no other classifier took.
 */
internal class OtherFileClassifier : FileClassifier(BuiltinFileType.OTHER) {
    override fun matches(file: File): Boolean = true
}
