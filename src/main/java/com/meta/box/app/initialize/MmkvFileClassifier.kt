package com.meta.box.app.initialize

import app.fileinfo.BuiltinFileType
import app.fileinfo.PathKeywordClassifier

/**
 * Files under MMKV's root directory.
 */
internal class MmkvFileClassifier(
    fileClassifyType: BuiltinFileType,
    pathKeywords: HashSet<String>,
) : PathKeywordClassifier(fileClassifyType, pathKeywords)
