package app.fileinfo

import app.media.image.FileSize
import app.media.image.toFileSize

/**
 * Storage snapshot for one app: device totals, the app's own usage, and per-type breakdowns in
 * classifies.
 */
data class AppFileInfo(val packageName: String,
                       val appName: String,
                       val phoneUseFileSize: FileSize,
                       val phoneFileSize: FileSize,
                       val appFileSize: FileSize,
                       val isLittleByte: Boolean,
                       val fileCount: Long,
                       val fileSize: FileSize,
                       val rootPaths: List<String>,
                       val classifies: List<FileClassify>) {
    /**
     * compactSize goes to every describe call. briefDescriber leaves out root paths and prints
     * each classify as one line of type, size and count.
     */
    fun toReportString(compactSize: Boolean, briefDescriber: Boolean): String {
        val builder = StringBuilder()
        builder.append("\n****************** Start ******************\n")
        builder.append("\nappName: $appName" + "\n")
        builder.append("packageName: $packageName" + "\n")
        builder.append("phoneFileAllSize: ${phoneFileSize.describe(compactSize)}" + "\n")
        builder.append("phoneUsedFileSize: ${phoneUseFileSize.describe(compactSize)}" + "\n")
        builder.append("phoneFreeSize: ${freeSize().describe(compactSize)}" + "\n")
        builder.append("appUsedFileSize: ${appFileSize.describe(compactSize)}" + "\n")
        builder.append("fileCount: $fileCount" + "\n")
        builder.append("fileSize: ${fileSize.describe(compactSize)}" + "\n")
        if (!briefDescriber) {
            builder.append("rootPaths: \n" + rootPaths.joinToString("\n") + "\n")
        }
        if (briefDescriber) {
            builder.append(classifies.joinToString("\n") { "${it.type.type}  ${it.fileSize.describe(compactSize)}  ${it.fileCount}" })
        } else {
            builder.append(
                "classifies: \n\n" + classifies.joinToString("\n") {
                    val lBuilder = StringBuilder()
                    lBuilder.append("type: ${it.type}\n")
                    lBuilder.append("fileCount: ${it.fileCount}\n")
                    lBuilder.append("fileSize: ${it.fileSize.describe(compactSize)}\n")
                    // Sub-classifies are listed only when the first one has a type; otherwise the
                    // classify's own files are listed.
                    if (it.subClassifies.isNotEmpty() && it.subClassifies.first().type != null) {
                        lBuilder.append("subClassifies: \n" + it.subClassifies.joinToString("\n", transform = SubFileDescriber(compactSize)) + "\n")
                    } else {
                        lBuilder.append("list: \n" + it.files.joinToString("\n", transform = FileInfoDescriber(compactSize)) + "\n")
                    }
                    lBuilder.toString()
                } + "\n")
        }
        builder.append("\n****************** End ******************\n")
        return builder.toString()
    }

    fun usedRatio(): Float {
        // Returns 0 when either size is zero, so there is no division by zero. For example, 512 MB
        // of 64 GB gives about 0.0078.
        if (appFileSize == FileSize(0) || phoneFileSize == FileSize(0)) {
            return 0f
        }
        return (appFileSize.bytes.toDouble() / phoneFileSize.bytes).toFloat()
    }

    fun freeSize(): FileSize {
        // A zero total or zero used size gives zero free, not the full total. For example, 64 GB
        // total with 40 GB used gives 24 GB.
        return if (phoneFileSize == FileSize(0) || phoneUseFileSize == FileSize(0)) {
            FileSize(0)
        } else {
            (phoneFileSize.bytes - phoneUseFileSize.bytes).toFileSize(1)
        }
    }
}
