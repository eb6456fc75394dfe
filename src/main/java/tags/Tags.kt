package tags

import app.process.DescriptorNode

/**
 * The group covering this kind and [other] (each a plain kind or a group).
 */
operator fun DescriptorNode.plus(other: DescriptorNode): DescriptorNode {
    val kinds = LinkedHashSet<DescriptorNode>()
    for (node in listOf(this, other)) {
        if (node.children.isEmpty()) kinds.add(node) else kinds.addAll(node.children)
    }
    return DescriptorNode(kinds.joinToString("|"), kinds)
}
