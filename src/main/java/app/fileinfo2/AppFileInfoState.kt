package app.fileinfo2

import app.fileinfo.AppFileInfo

/**
 * App文件信息页状态
 */
data class AppFileInfoState(
    val packageName: String,
    val appName: String,
    val isLittleByte: Boolean,
    val appFileInfo: AsyncState<AppFileInfo>,
    val items: List<FileClassifyItem>
)
