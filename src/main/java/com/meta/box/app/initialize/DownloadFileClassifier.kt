/*
 * Marks files whose absolute path contains the "download" or "filedownloader" folder under dir as
 * the given BuiltinFileType, with the matching done by PathKeywordClassifier.
 */
package com.meta.box.app.initialize

import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier
import java.io.File

internal class DownloadFileClassifier(dir: File, fileClassifyType: BuiltinFileType) :
    PathKeywordClassifier(
        fileClassifyType = fileClassifyType,
        pathKeywords = hashSetOf(
            File(dir, "download").absolutePath,
            File(dir, "filedownloader").absolutePath
        )
    )
