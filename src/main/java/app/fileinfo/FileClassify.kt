package app.fileinfo

import java.util.LinkedList

/**
 * fileSize and fileCount are stored values, not computed from files or subClassifies.
 */
data class FileClassify(
    val type: FileClassifyType,
    val files: LinkedList<FileInfo>,

    var fileSize: Long,
    var fileCount: Int,
    val subClassifies: LinkedList<SubFileClassify> = LinkedList(),
)
