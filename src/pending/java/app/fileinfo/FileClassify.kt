package app.fileinfo

import app.media.image.FileSize
import java.util.LinkedList

/**
 * fileSize and fileCount are stored values, not computed from list or subClassifies.
 */
data class FileClassify(
    val type: FileClassifyType,
    val list: LinkedList<FileInfo>,

    var fileSize: FileSize,
    var fileCount: Int,
    val subClassifies: LinkedList<SubFileClassify> = LinkedList(),
)
