package app.process

/**
 * A process kind at start-up (host, game, metaverse, ...), or a group of them. A plain kind has no
 * children; a group made with `plus` holds the kinds it covers.
 */
class DescriptorNode @JvmOverloads constructor(
    val tag: String,
    val children: Set<DescriptorNode> = emptySet(),
) {
    override fun toString(): String = tag
}
