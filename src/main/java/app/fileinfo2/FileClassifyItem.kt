package app.fileinfo2

import app.fileinfo.FileClassifyType
import app.fileinfo.FileInfo
import app.fileinfo.SubFileClassify
import app.media.image.FileSize

/**
 * app 文件分类的item
 */
data class FileClassifyItem(
    val type: FileClassifyType,
    val size: FileSize,
    val count: Int,
    val percent: Float,
    val list: List<FileInfo>,
    val subClassifies: List<SubFileClassify>,
    val handleTxt: String,
    val isLittleByte: Boolean,
    val isLoading: Boolean
)
