/*
 * Base for classifiers that match files by keywords found in their absolute paths.
 */
package app.fileinfo

import java.io.File

/**
 * 使用 path 的关键词进行匹配的分类器
 */
internal abstract class PathKeywordClassifier(
    fileClassifyType: BuiltinFileType,
    val pathKeywords: HashSet<String>,
) : FileClassifier(
    type = fileClassifyType,
) {
    /**
     * Case-sensitive substring test; an empty keyword set matches nothing, while an empty-string
     * keyword matches every file.
     */
    final override fun matches(file: File): Boolean {
        for (keyword in pathKeywords) {
            if (file.absolutePath.contains(keyword, ignoreCase = false)) {
                return true
            }
        }
        return false
    }
}
