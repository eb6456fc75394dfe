/*
 * Carries one app's storage snapshot: phone totals, the app's own usage, scanned file totals, root
 * paths and per-type classifies. toReportString turns these fields into a framed text report,
 * wrapping each raw byte count in FileSize for display. freeSize and usedRatio derive values from
 * the phone and app totals, guarding against zero.
 */
package app.fileinfo

import app.media.image.FileSize
import app.media.image.toFileSize

data class AppFileInfo(val packageName: String,
                       val appName: String,
                       val phoneUsedSize: Long,
                       val phoneTotalSize: Long,
                       val appUsedSize: Long,
                       val isLittleByte: Boolean,
                       val fileCount: Long,
                       val fileSize: Long,
                       val rootPaths: List<String>,
                       val classifies: List<FileClassify>) {
    /**
     * landList (compact sizes) goes to every describe call. squezze (brief) leaves out root paths and prints
     * each classify as one line of type, size and count.
     */
    fun toReportString(landList: Boolean, squezze: Boolean): String {
        val builder = StringBuilder()
        builder.append("\n****************** Start ******************\n")
        builder.append("\nappName: $appName" + "\n")
        builder.append("packageName: $packageName" + "\n")
        builder.append("phoneFileAllSize: ${FileSize(phoneTotalSize).describe(landList)}" + "\n")
        builder.append("phoneUsedFileSize: ${FileSize(phoneUsedSize).describe(landList)}" + "\n")
        // Comes from freeSize, so the line shows zero when either the total or the used size is
        // zero.
        builder.append("phoneFreeSize: ${freeSize().describe(landList)}" + "\n")
        builder.append("appUsedFileSize: ${FileSize(appUsedSize).describe(landList)}" + "\n")
        builder.append("fileCount: $fileCount" + "\n")
        builder.append("fileSize: ${FileSize(fileSize).describe(landList)}" + "\n")
        if (!squezze) {
            builder.append("rootPaths: \n" + rootPaths.joinToString("\n") + "\n")
        }
        if (squezze) {
            builder.append(classifies.joinToString("\n") { "${it.type.name}  ${FileSize(it.fileSize).describe(landList)}  ${it.fileCount}" })
        } else {
            builder.append(
                "classifies: \n\n" + classifies.joinToString("\n") {
                    val lBuilder = StringBuilder()
                    lBuilder.append("type: ${it.type}\n")
                    lBuilder.append("fileCount: ${it.fileCount}\n")
                    lBuilder.append("fileSize: ${FileSize(it.fileSize).describe(landList)}\n")
                    // Sub-classifies are listed only when the first entry has a type. If the list
                    // is empty or that first type is null, the classify's flat file list is
                    // printed instead, each item formatted by FileInfoDescriber.
                    if (it.subClassifies.isNotEmpty() && it.subClassifies.first().type != null) {
                        lBuilder.append("subClassifies: \n" + it.subClassifies.joinToString("\n", transform = SubFileDescriber(landList)) + "\n")
                    } else {
                        lBuilder.append("list: \n" + it.files.joinToString("\n", transform = FileInfoDescriber(landList)) + "\n")
                    }
                    lBuilder.toString()
                } + "\n")
        }
        builder.append("\n****************** End ******************\n")
        return builder.toString()
    }

    fun usedRatio(): Float {
        // Either size being zero returns 0, so the division never has a zero divisor. For example,
        // 500 over 2000 gives 0.25.
        if (appUsedSize == 0L || phoneTotalSize == 0L) {
            return 0f
        }
        return (appUsedSize.toDouble() / phoneTotalSize).toFloat()
    }

    fun freeSize(): FileSize {
        // A zero total or zero used size reports zero free. Otherwise, for example, 2000 total
        // minus 500 used gives 1500, which is passed to toFileSize with 1.
        return if (phoneTotalSize == 0L || phoneUsedSize == 0L) {
            FileSize(0)
        } else {
            (phoneTotalSize - phoneUsedSize).toFileSize(1)
        }
    }
}
