/*
 * Returns a new empty ArrayList on every call, which lets it serve as a lazy initializer.
 */
package conversation

object NewListProvider : () -> ArrayList<Any> {

    override fun invoke(): ArrayList<Any> {
        return arrayListOf()
    }
}
