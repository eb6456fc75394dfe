package com.meta.box.app.initialize

import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier

/**
 * Files under the dynamic asset pack directories.
 */
internal class DynamicAssetFileClassifier(
    fileClassifyType: BuiltinFileType,
    pathKeywords: HashSet<String>,
) : PathKeywordClassifier(fileClassifyType, pathKeywords)
