/*
 * A function object that builds a Divider for a list position, taking its Epoxy id from the
 * numeric id, then the tag, else the index.
 */
package app.ui.epoxy

class DividerModelBuilder(
    private val height: Int,
    private val colorRes: Int,
    private val marginLeft: Int,
    private val marginRight: Int,
    private val id: Long?,
    private val tag: String?,
) : (Int) -> Divider {
    override fun invoke(index: Int): Divider {
        return Divider(height, colorRes, marginLeft, marginRight).apply {
            // For example, with neither id nor tag at index 3, the id is "Divider-3".
            when {
                id != null -> id(id)
                tag != null -> id(tag)
                else -> id("Divider-$index")
            }
        }
    }
}
