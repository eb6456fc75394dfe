/*
 * Builds a Spacer for a position and picks its Epoxy id in order of priority: the fixed id first,
 * then the label, then the position.
 */
package app.ui.epoxy

internal class SpacerFactory(val width: Int, val height: Int, val label: String? = null, val id: Long? = null) :
    (Int) -> Spacer {

    override fun invoke(position: Int): Spacer {
        val spacer = Spacer(width, height).apply {
            when {
                id != null -> {
                    id(id)
                }

                label != null -> {
                    id(label)
                }

                else -> {
                    // For example, position 3 gives the id Spacer-3.
                    id("Spacer-$position")
                }
            }
        }
        return spacer
    }
}
