/*
 * Names a sub-classification node that can hang under a parent, forming a chain up to a root;
 * describe reports the node's depth and its ancestors.
 */
package app.fileinfo

data class ClassSubClassifyType(
    val name: String, val parent: ClassSubClassifyType? = null
) {
    fun describe(): String {
        val sb = StringBuilder()
        sb.append("name: $name  ")
        // Depth counts this node plus each ancestor, e.g. node→parent→grandparent gives 3.
        var depth: Int = 1
        var p = parent
        while (p != null) {
            depth++
            p = p.parent
        }
        sb.append("depth: ${depth}  ")
        val p2 = parent
        if (p2 != null) {
            sb.append("parent: ${p2.describe()}  ")
        }
        return sb.toString()
    }

    companion object {
        @JvmField
        val OTHER = ClassSubClassifyType(
            name = "other",
        )
    }
}
