/*
 * Base for file categories carrying a name, a description and an action label.
 */
package app.fileinfo

sealed class FileClassifyType(
    val name: String, val desc: String,
    /**
     * 处理该类型文件的操作文案
     */
    val handleText: String,
) {
    /**
     * Equality requires the same runtime class plus equal name and desc; handleText is ignored, so
     * types differing only in that label compare equal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false
        other as FileClassifyType
        if (name != other.name) return false
        if (desc != other.desc) return false
        return true
    }

    /**
     * Hashes the same two fields equals compares.
     */
    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + desc.hashCode()
        return result
    }

    override fun toString(): String {
        return "FileClassifyType(name='$name', desc='$desc')"
    }
}
