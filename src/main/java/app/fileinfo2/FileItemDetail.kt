/*
 * Bundles a file class, its summary item and the rows listed beneath it.
 */
package app.fileinfo2

import app.fileinfo.FileClassifyType
import app.fileinfo.SubFileClassify

data class FileItemDetail(
    val type: FileClassifyType,
    val item: FileClassifyItem,
    val children: ArrayList<SubFileClassify>
)
