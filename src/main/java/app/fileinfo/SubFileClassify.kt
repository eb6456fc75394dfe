/*
 * A node in a sub-classification tree: either a group with a type and optional children, or a leaf
 * wrapping one FileInfo. Nodes are searched by value and rendered recursively as text.
 */
package app.fileinfo

import app.media.image.FileSize
import java.util.LinkedList

data class SubFileClassify(
    val type: ClassSubClassifyType?,
    val children: LinkedList<SubFileClassify>? = null,
    val fileInfo: FileInfo? = null,

    var fileSize: Long,
    var fileCount: Int = 1,

    val isLittleByte: Boolean,
    val expend: Boolean = false,
) {
    /**
     * Uses the file path when present; without fileInfo, type must be non-null or the !! throws
     * NullPointerException during construction.
     */
    @JvmField
    val displayName = fileInfo?.path ?: type!!.name

    /**
     * Depth-first preorder search using data-class equality over all constructor properties,
     * children included, so a structurally equal node matches and the first hit is returned.
     */
    fun find(item: SubFileClassify): SubFileClassify? {
        if (this == item) {
            return this
        }
        children?.forEach {
            val result = it.find(item)
            if (result != null) {
                return result
            }
        }
        return null
    }

    public fun describe(littleByte: Boolean): String {
        val sb = StringBuilder()
        // A type without fileInfo gives a group summary; any fileInfo gives just the file line;
        // both null yields an empty string.
        if (type != null) {
            if (fileInfo == null) {
                sb.append("subType: ${type.describe()}  ")
                sb.append("fileSize: ${FileSize(fileSize).format(littleByte = littleByte)}  ")
                if (children?.isNotEmpty() == true) {
                    // Count is the number of direct children, not fileCount.
                    sb.append("count: ${children.size}  \n");
                    sb.append("children: \n${children.joinToString(separator = "\n", transform = Describer(littleByte))}\n")
                }
            } else {
                sb.append("${fileInfo.describe(littleByte)}  ")
            }
        } else if (fileInfo != null) {
            sb.append("${fileInfo.describe(littleByte)}  ")
        }
        return sb.toString()
    }

    /**
     * Carries littleByte down the recursion so every nested level formats sizes the same way.
     */
    private class Describer(
        private val littleByte: Boolean,
    ) : (SubFileClassify) -> String {
        override fun invoke(item: SubFileClassify): String {
            return item.describe(littleByte)
        }
    }
}
